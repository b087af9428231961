/*
 * Looks up the banner image view in an ad item layout and keeps it for AdsAdapter, which loads
 * images into it through setSrc.
 */
package d.Ooo.OO.r.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

public final class AdsViewHolder extends RecyclerView.ViewHolder {
    public final FunSvggaView bannerImage;

    public AdsViewHolder(final View v) {
        super(v);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
        // Each lookup is checked for non-null, so a layout missing either id makes the constructor
        // throw rather than fail later during binding.
        View imageView = v.findViewById(R.id.ck);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "v.findViewById(R.id.banner_ad_view_item_image)");
        this.bannerImage = (FunSvggaView) imageView;
        View sendGiftView = v.findViewById(R.id.cl);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sendGiftView, "v.findViewById(R.id.banner_ad_view_send_gift)");
        TextView tvSendGift = (TextView) sendGiftView;
    }
}
