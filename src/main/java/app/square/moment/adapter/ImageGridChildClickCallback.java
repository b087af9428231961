/*
 * Opens the image viewer when a picture in a moment's image grid is clicked. The click is
 * debounced through the adapter's shared lastClickTime. The grid cells that are laid out are then
 * gathered as source views, and each image URL of the moment becomes a display URL and a full URL
 * for the viewer, which starts at the clicked position.
 */
package app.square.moment.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetMomeent;

import app.chat.callback.RequestHelper;
import app.image.OssUploader;
import app.imageviewer.ImageViewerLauncher;
import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class ImageGridChildClickCallback implements CommonAdapter.OnItemClickListener {
    public final MomentAdapter adapter;
    public final CommonViewHolder holder;
    public final MeetMomeent bean;
    public final MomentImageAdapter mediaSource;

    public ImageGridChildClickCallback(MomentAdapter momentAdapter, MomentImageAdapter momentPictureAdapter, CommonViewHolder commonViewHolder, MeetMomeent momeent) {
        this.adapter = momentAdapter;
        this.mediaSource = momentPictureAdapter;
        this.holder = commonViewHolder;
        this.bean = momeent;
    }

    /**
     * Selection events are ignored; only clicks open the viewer.
     */
    @Override
    public void onItemSelected(Object selectedItem) {
    }

    @Override
    public void onItemClick(CommonAdapter adapter, CommonViewHolder childHolder, Object clickItem, int position) {
        MomentAdapter momentAdapter = this.adapter;
        if (Math.abs(System.currentTimeMillis() - momentAdapter.lastClickTime) >= ((long) 1000)) {
            momentAdapter.lastClickTime = System.currentTimeMillis();
            ArrayList views = new ArrayList();
            // Positions 0 up to the image adapter's item count are probed; a position with no
            // bound view holder, such as one not laid out, is skipped, so views can be shorter
            // than the image list.
            int itemCount = this.mediaSource.dataList.size();
            for (int i = 0; i < itemCount; i++) {
                RecyclerView.ViewHolder viewHolder = ((RecyclerView) this.holder.findView(R.id.a9q)).findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    View itemView = viewHolder.itemView;
                    if (itemView != null) {
                        views.add(itemView);
                    }
                }
            }
            ImageViewerLauncher launcher = ImageViewerLauncher.INSTANCE;
            Context context = this.adapter.context;
            Iterable<String> images = this.bean.getImages();
            // Presized to the image count when images is a Collection, otherwise to 10.
            ArrayList<ImageViewerLauncher.ImageInfo> imageInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(images, 10));
            for (String url : images) {
                // strip the query part of the url
                int queryStart = StringsKt.indexOf(url, '?', 0, false);
                // For example, a/b.jpg?w=1 becomes a/b.jpg, and a URL without '?' gives -1 and is
                // kept whole.
                if (queryStart > -1) {
                    url = url.substring(0, queryStart);
                }
                OssUploader uploader = OssUploader.INSTANCE;
                // URLs matched by StringsKt.startsWith against OssUploader.baseUrl get a sized image. It is a
                // resize to the child's height and width when the grid has exactly one item,
                // otherwise a thumbnail. Other URLs stay as stripped.
                String displayUrl = StringsKt.startsWith(url, OssUploader.baseUrl, false)
                        ? adapter.dataList.size() == 1
                        ? OssUploader.getInstance()
                        .buildResizedUrl(url, childHolder.itemView.getLayoutParams().height, childHolder.itemView.getLayoutParams().width) : RequestHelper.getThumbUrl(url)
                        : url;
                // The full URL is built from the stripped URL, not from the sized display URL.
                imageInfos.add(new ImageViewerLauncher.ImageInfo(displayUrl, RequestHelper.getFullUrl(url), 0L, 4));
            }
            // position is the index of the clicked cell and picks the first image shown.
            launcher.startImageViewer(context, views, imageInfos, position, false);
        }
    }
}
