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

/**
 * Opens the image viewer for a moment's pictures, starting at the clicked index.
 */
public final class ImagePreviewCallback implements CommonAdapter.OnItemClickListener {
    public final MomentAdapter2 adapter;
    public final MomentImageAdapter state;
    public final CommonViewHolder holder;
    public final MeetMomeent moment;

    public ImagePreviewCallback(MomentAdapter2 momentAdapter2, MomentImageAdapter momentPictureAdapter, CommonViewHolder commonViewHolder, MeetMomeent meetMomeent) {
        this.adapter = momentAdapter2;
        this.state = momentPictureAdapter;
        this.holder = commonViewHolder;
        this.moment = meetMomeent;
    }

    @Override
    public final void onItemSelected(Object obj) {
        String str = (String) obj;
    }

    @Override
    public final void onItemClick(CommonAdapter commonAdapter, CommonViewHolder commonViewHolder, Object obj, int i) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(commonAdapter, "adapter");
        Intrinsics.checkNotNullParameter(commonViewHolder, "childHolder");
        Intrinsics.checkNotNullParameter(str, "clickItem");
        // ignore repeated clicks within one second
        if (Math.abs(System.currentTimeMillis() - adapter.lastClickTime) >= 1000L) {
            adapter.lastClickTime = System.currentTimeMillis();
            ArrayList arrayList = new ArrayList();
            // Positions that have no bound holder right now are skipped. The view list can then be
            // shorter than the image list, whose order it otherwise follows.
            int size = state.dataList.size();
            for (int i2 = 0; i2 < size; i2++) {
                RecyclerView.ViewHolder findViewHolderForAdapterPosition = ((RecyclerView) holder.findView(R.id.a9q)).findViewHolderForAdapterPosition(i2);
                if (findViewHolderForAdapterPosition != null) {
                    View view = findViewHolderForAdapterPosition.itemView;
                    if (view != null) {
                        arrayList.add(view);
                    }
                }
            }
            ImageViewerLauncher imageViewerLauncher = ImageViewerLauncher.INSTANCE;
            String valueOf = String.valueOf(moment.getMomentId());
            Intrinsics.checkNotNullParameter(valueOf, "<set-?>");
            String valueOf2 = String.valueOf(moment.getUserId());
            Intrinsics.checkNotNullParameter(valueOf2, "<set-?>");
            Intrinsics.checkNotNullParameter("4.动态详情页", "<set-?>");
            // The moment id, user id and entrance label only pass the checks here. They are not
            // passed to startImageViewer.
            Context context = adapter.context;
            List<String> images = moment.getImages();
            Intrinsics.checkNotNull(images);
            Iterable<String> iterable = images;
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (String str2 : iterable) {
                // strip the query part of the image url
                int j = StringsKt.indexOf(str2, '?', 0, false);
                if (j > -1) {
                    str2 = str2.substring(0, j);
                    Intrinsics.checkNotNullExpressionValue(str2, "this as java.lang.String…ing(startIndex, endIndex)");
                }
                // URLs that fail the prefix check pass through unchanged. Otherwise a single-image
                // moment gets a resized URL built from the clicked child's layout height and
                // width, and a multi-image moment gets a preview URL. The origin URL always comes
                // from toOriginUrl.
                arrayList2.add(new ImageViewerLauncher.ImageInfo(!StringsKt.startsWith(str2, OssUploader.URL_PREFIX, false) ? str2 : commonAdapter.dataList.size() == 1 ? OssUploader.getInstance().buildResizedUrl(str2, commonViewHolder.itemView.getLayoutParams().height, commonViewHolder.itemView.getLayoutParams().width) : ChatHelperKt.toPreviewUrl(str2), ChatHelperKt.toOriginUrl(str2), 0L, 4));
            }
            // i is the index of the clicked image in the child adapter.
            imageViewerLauncher.startImageViewer(context, arrayList, arrayList2, i, false);
        }
    }
}
