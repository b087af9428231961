package app.imageviewer.ui;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.funme.lite.R;

import app.res2.ViewIds;
import app.util.ViewExtKt;
import app.main.ui.imageviewer.gallery.model.ImageItem;
import app.main.ui.imageviewer.gallery.save.ImageLoader;
import app.main.ui.imageviewer.gallery.save.ImageRequest;
import app.main.ui.imageviewer.gallery.save.ImageSaver;
import app.main.ui.imageviewer.gallery.save.SaveErrorHandler;

import f.O.g_2;
import f.O.v.O.b_2;

import i.u.oo.e_2;

import java.util.ArrayList;

/**
 * Click handler that saves the image on the pager's current page, using the URL of the matching
 * ImageItem.
 */
public final class SaveImageClickListener implements View.OnClickListener {
    public final ImageViewerActivity viewer;
    public final Context context;

    @Override
    public final void onClick(View view) {
        ImageViewerActivity viewer = this.viewer;
        Context context = this.context;
        int pageLimit = ImageViewerActivity.pageLimit;
        e_2.ooO(viewer, "this$0");
        e_2.ooO(context, "$context");
        ArrayList<ImageItem> imageList = viewer.imageList;
        ImageViewerActivity.ImageViewerAdapter adapter = viewer.adapter;
        // With no adapter set, the click ends in an exception and nothing is saved.
        if (adapter == null) {
            e_2.b("adapter");
            throw null;
        }
        // The pager's current item goes through the adapter's getRealPosition before indexing
        // imageList. An index outside the list throws IndexOutOfBoundsException.
        Object item = imageList.get(adapter.getRealPosition(((ViewPager2) viewer.getViewById(ViewIds.mImageViewerViewPage2)).getCurrentItem()));
        e_2.Oo(item, "mImageList[adapter.getRe…erViewPage2.currentItem)]");
        ImageItem imageItem = (ImageItem) item;
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        String url = imageItem.url;
        e_2.ooO(context, "context");
        e_2.ooO(url, "url");
        // The message is shown before the request starts, so it appears even if the save later
        // fails.
        imageLoader.showMessage(context, ViewExtKt.getAppString(R.string.t6));
        ImageRequest request = new ImageRequest(context, url);
        // Run the request off the main thread and handle its result on the main thread.
        g_2 apiCall = new f.O.v.OO.oo.oo<>(request).b(f.O.x.o.oo).oOO(f.O.r.o.o.o());
        ImageSaver saver = new ImageSaver(url, context);
        f.O.u.ooO<Object> ioScheduler = b_2.oo;
        f.O.u.o options = b_2.O;
        // The saver and SaveErrorHandler are chained onto the request in that order.
        apiCall.ooO(saver, ioScheduler, options, options).ooO(ioScheduler, new SaveErrorHandler(context), options, options).oOoO(ioScheduler, b_2.oO, options, ioScheduler);
    }

    public SaveImageClickListener(ImageViewerActivity viewer, Context context) {
        this.viewer = viewer;
        this.context = context;
    }
}
