/*
 * Feeds a banner carousel of ads. createItem inflates an item view and wraps it in an
 * AdsViewHolder. bindItem shows the ad's image, tags the item view with its FunAdsRessponse and
 * routes taps back to this adapter. onClick reads that tag and hands the ad to itemClickListener,
 * so an item must be bound before a tap on it can reach the listener. onItemAttached reloads the
 * image when a holder comes back on screen.
 */
package d.Ooo.OO.r.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import app.common.view.CommonHelpers;
import app.subs.banner.BannerAdapter2;
import app.chat.widget.AdListener;

import java.util.ArrayList;

public final class AdsAdapter implements BannerAdapter2, View.OnClickListener {
    /**
     * Ads in banner order; getCount returns its size, and both bind paths index into it by
     * position.
     */
    public final ArrayList<FunAdsRessponse> dataList = new ArrayList<>();
    /**
     * May stay null, in which case onClick drops every tap.
     */
    public AdListener itemClickListener;

    @Override
    public void onItemAttached(RecyclerView.ViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        AdsViewHolder viewHolder = (AdsViewHolder) holder;
        // Skips positions past the end of the list, for example after the list shrinks; such a
        // holder keeps whatever image it last showed.
        if (position < this.dataList.size()) {
            FunSvggaView bannerImage = viewHolder.bannerImage;
            String image = this.dataList.get(position).getImage();
            // A null image URL becomes the empty string, so setSrc never receives null.
            if (image == null) {
                image = "";
            }
            bannerImage.setSrc(image);
        }
    }

    @Override
    public void onItemDetached(RecyclerView.ViewHolder holder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        AdsViewHolder viewHolder = (AdsViewHolder) holder;
        // There is no bounds check here: position must lie in 0..size-1, or get throws
        // IndexOutOfBoundsException.
        Object item = this.dataList.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "dataList[position]");
        FunAdsRessponse adsResponse = (FunAdsRessponse) item;
        FunSvggaView bannerImage = viewHolder.bannerImage;
        String image = adsResponse.getImage();
        if (image == null) {
            image = "";
        }
        bannerImage.setSrc(image);
        // The tag carries the ad to onClick, which lets one shared listener serve every item.
        viewHolder.itemView.setTag(adsResponse);
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getCount() {
        return 0 + this.dataList.size();
    }

    @Override
    public void onClick(View v) {
        // A null view, or a tag that is not a FunAdsRessponse, is ignored.
        Object tag = v != null ? v.getTag() : null;
        if (tag instanceof FunAdsRessponse) {
            AdListener adListener = this.itemClickListener;
            if (adListener != null) {
                adListener.onAdClicked((FunAdsRessponse) tag);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createItem(ViewGroup parent, int viewType) {
        // Passing false for attach-to-root leaves attaching the view to the RecyclerView.
        View v = CommonHelpers.inflateWithCheck(parent, "parent", R.layout.dc, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(v, "v");
        return new AdsViewHolder(v);
    }
}
