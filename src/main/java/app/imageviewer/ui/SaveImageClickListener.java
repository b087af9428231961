/*
 * Saves the image on the current pager page when the view is clicked. The click maps the pager's
 * current item to a list index through the adapter, shows a message, then builds an ImageRequest
 * that runs on the IO scheduler. Its result reaches an ImageSaver on the main thread, and any
 * error goes to a SaveErrorHandler.
 */
package app.imageviewer.ui;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.funme.lite.R;

import app.res2.ViewIds;
import app.util.ViewExtKt;
import app.main.module.imageviewer.core.model.ImageItem;
import app.main.module.imageviewer.core.loader.ImageLoader;
import app.main.ui.imageviewer.gallery.save.ImageRequest;
import app.main.ui.imageviewer.gallery.save.ImageSaver;
import app.main.ui.imageviewer.gallery.save.SaveErrorHandler;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SaveImageClickListener implements View.OnClickListener {
    public final ImageViewerActivity viewer;
    public final Context context;

    @Override
    public final void onClick(View view) {
        ImageViewerActivity viewer = this.viewer;
        Context context = this.context;
        int pageLimit = ImageViewerActivity.pageLimit;
        Intrinsics.checkNotNullParameter(viewer, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        ArrayList<ImageItem> imageList = viewer.imageList;
        ImageViewerActivity.ImageViewerAdapter adapter = viewer.adapter;
        // The adapter is a late-initialized property, so a click before it is set throws instead
        // of continuing with a null adapter.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The list is indexed by the adapter's real position rather than the raw pager index
        // returned by getCurrentItem.
        Object item = imageList.get(adapter.getRealPosition(((ViewPager2) viewer.getViewById(ViewIds.mImageViewerViewPage2)).getCurrentItem()));
        Intrinsics.checkNotNullExpressionValue(item, "mImageList[adapter.getRe…erViewPage2.currentItem)]");
        ImageItem imageItem = (ImageItem) item;
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        String url = imageItem.originUrl;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // The message is shown before the request is built or subscribed, so it appears as soon as
        // the click is handled.
        imageLoader.showMessage(context, ViewExtKt.getAppString(R.string.t6));
        ImageRequest request = new ImageRequest(context, url);
        // Run the request off the main thread and handle its result on the main thread.
        Observable apiCall = new io.reactivex.internal.operators.observable.ObservableFromCallable<>(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ImageSaver saver = new ImageSaver(url, context);
        io.reactivex.functions.Consumer<Object> ioScheduler = Functions.emptyConsumer();
        io.reactivex.functions.Action options = Functions.EMPTY_ACTION;
        // Nothing runs until subscribe is called. The subscriber's callbacks are all empty because
        // saving happens in doOnNext and error reporting happens in doOnError.
        apiCall.doOnNext(saver).doOnError(new SaveErrorHandler(context)).subscribe(ioScheduler, Functions.emptyConsumer(), options, ioScheduler);
    }

    public SaveImageClickListener(ImageViewerActivity viewer, Context context) {
        this.viewer = viewer;
        this.context = context;
    }
}
