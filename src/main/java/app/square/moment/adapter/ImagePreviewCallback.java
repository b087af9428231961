/*
 * Opens the full-screen image viewer when an image in a moment's image grid is tapped. It collects
 * the item views currently laid out in the grid's RecyclerView as source views. It maps each of
 * the moment's image URLs to a preview URL and an original URL, then hands both lists and the
 * tapped index to ImageViewerLauncher. Its one-second tap guard uses the same
 * MomentAdapter2.lastClickTime as the other click listeners.
 */
package app.square.moment.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetMomeent;

import app.imageviewer.ImageViewerLauncher;
import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;
import app.chat.callback.ChatHelperKt;
import app.image.OssUploader;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ImagePreviewCallback implements CommonAdapter.OnItemClickListener {
    public final MomentAdapter2 adapter;
    /**
     * Only the size of its dataList is read, to bound the loop that looks up grid cells.
     */
    public final MomentImageAdapter state;
    public final CommonViewHolder holder;
    public final MeetMomeent moment;

    public ImagePreviewCallback(MomentAdapter2 adapter, MomentImageAdapter state, CommonViewHolder holder, MeetMomeent moment) {
        this.adapter = adapter;
        this.state = state;
        this.holder = holder;
        this.moment = moment;
    }

    /**
     * Selection events do nothing beyond casting the item to String.
     */
    @Override
    public final void onItemSelected(Object obj) {
        String str = (String) obj;
    }

    @Override
    public final void onItemClick(CommonAdapter childAdapter, CommonViewHolder childHolder, Object item, int position) {
        String clickItem = (String) item;
        Intrinsics.checkNotNullParameter(childAdapter, "adapter");
        Intrinsics.checkNotNullParameter(childHolder, "childHolder");
        Intrinsics.checkNotNullParameter(clickItem, "clickItem");
        // ignore repeated clicks within one second
        if (Math.abs(System.currentTimeMillis() - adapter.lastClickTime) >= 1000L) {
            adapter.lastClickTime = System.currentTimeMillis();
            // Positions with no laid-out view holder are skipped, so itemViews can hold fewer
            // views than there are images.
            ArrayList itemViews = new ArrayList();
            int size = state.dataList.size();
            for (int i2 = 0; i2 < size; i2++) {
                RecyclerView.ViewHolder itemHolder = ((RecyclerView) holder.findView(R.id.a9q)).findViewHolderForAdapterPosition(i2);
                if (itemHolder != null) {
                    View view = itemHolder.itemView;
                    if (view != null) {
                        itemViews.add(view);
                    }
                }
            }
            ImageViewerLauncher imageViewerLauncher = ImageViewerLauncher.INSTANCE;
            String momentId = String.valueOf(moment.getMomentId());
            Intrinsics.checkNotNullParameter(momentId, "<set-?>");
            String userId = String.valueOf(moment.getUserId());
            Intrinsics.checkNotNullParameter(userId, "<set-?>");
            Intrinsics.checkNotNullParameter("4.动态详情页", "<set-?>");
            Context context = adapter.context;
            List<String> images = moment.getImages();
            // checkNotNull throws a NullPointerException when the moment's image list is null.
            Intrinsics.checkNotNull(images);
            Iterable<String> iterable = images;
            // Presized to the list size; collectionSizeOrDefault falls back to 10 only when the
            // iterable is not a Collection.
            ArrayList imageInfos = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (String url : iterable) {
                // strip the query part of the image url
                int j = StringsKt.indexOf(url, '?', 0, false);
                if (j > -1) {
                    url = url.substring(0, j);
                    Intrinsics.checkNotNullExpressionValue(url, "this as java.lang.String…ing(startIndex, endIndex)");
                }
                // URLs without OssUploader.URL_PREFIX are used unchanged as the preview. For OSS
                // URLs, a one-image grid requests a copy resized to the tapped cell's layout
                // height and width, and larger grids use toPreviewUrl. The original URL always
                // comes from toOriginUrl. For example, an OSS URL in a one-image grid whose cell
                // is 300 high and 400 wide gives buildResizedUrl(url, 300, 400).
                imageInfos.add(new ImageViewerLauncher.ImageInfo(!StringsKt.startsWith(url, OssUploader.URL_PREFIX, false) ? url : childAdapter.dataList.size() == 1 ? OssUploader.getInstance().buildResizedUrl(url, childHolder.itemView.getLayoutParams().height, childHolder.itemView.getLayoutParams().width) : ChatHelperKt.toPreviewUrl(url), ChatHelperKt.toOriginUrl(url), 0L, 4));
            }
            // position is the index of the clicked image in the child adapter.
            imageViewerLauncher.startImageViewer(context, itemViews, imageInfos, position, false);
        }
    }
}
