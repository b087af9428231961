/*
 * Feeds a banner carousel from a list of ads. createItem inflates layoutRes into a
 * BannerViewHolder. Both bindItem and onItemAttached call bindAd, so an item is bound again each
 * time it is attached. bindAd chooses the image source, stores the ad as the item view's tag and
 * makes this adapter the click listener. onClick reads the tag back and hands the ad to listener
 * if one is set. The count is the size of ads.
 */
package app.home.recommend.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BannerAdapter2 implements app.subs.banner.BannerAdapter2, View.OnClickListener {
    public interface OnAdClickListener {
        void onAdClick(FunAdsRessponse ad);
    }

    public final List<FunAdsRessponse> ads;

    public final int layoutRes;

    public OnAdClickListener listener;

    public BannerAdapter2(final List<FunAdsRessponse> list, int layoutRes) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.ads = list;
        this.layoutRes = layoutRes;
    }

    public void bindAd(final BannerViewHolder holder, int index) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FunAdsRessponse ad = this.ads.get(index);
        // id -100 shows the bundled drawable instead of a remote image
        if(ad.getId() == -100) {
            holder.bannerImage.setImageResource(R.drawable.amx);
        }
        else {
            // This drawable is the placeholder for both remote loaders while the image arrives.
            Drawable drawable = ContextCompat.getDrawable(holder.bannerImage.getContext(), R.drawable.e4);
            String image = ad.getImage();
            if(image == null) {
                image = "";
            }
            // The suffix test is case-sensitive: "a.svga" goes to the animated view, but "a.SVGA"
            // goes to Glide. If the holder's image is not a FunSvggaView, a .svga ad loads nothing
            // and the view keeps its old content.
            if(StringsKt.endsWith(image, ".svga", false)) {
                ImageView imageView = holder.bannerImage;
                if(imageView instanceof FunSvggaView) {
                    FunSvggaView svgaView = (FunSvggaView)imageView;
                    String url = ad.getImage();
                    if(url == null) {
                        url = "";
                    }
                    svgaView.loadUrl(url, drawable);
                }
            }
            else {
                ((RequestBuilder)Glide.with(BaseApplication.Companion.getApp()).load(ad.getImage()).placeholder(drawable)).into(holder.bannerImage);
            }
        }

        // onClick finds the ad through this tag, so every item shares this one adapter as its
        // listener.
        holder.itemView.setTag(ad);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        this.bindAd(((BannerViewHolder)holder), position);
    }

    @Override
    public int getCount() {
        return this.ads.size();
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        FunAdsRessponse ad = null;
        // A null view, a view without an ad tag, or a click while listener is unset is ignored.
        Object tag = view == null ? null : view.getTag();
        if(tag instanceof FunAdsRessponse) {
            ad = (FunAdsRessponse)tag;
        }

        if(ad != null) {
            OnAdClickListener adClickListener = this.listener;
            if(adClickListener != null) {
                adClickListener.onAdClick(ad);
            }
        }
    }

    @Override
    public void onItemAttached(RecyclerView.ViewHolder viewHolder, int position) {
        BannerViewHolder holder = (BannerViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.bindAd(holder, position);
    }

    @Override
    public void onItemDetached(RecyclerView.ViewHolder viewHolder) {
        // Only checks the holder; there is nothing to release.
        Intrinsics.checkNotNullParameter((BannerViewHolder)viewHolder, "holder");
    }

    @Override
    public RecyclerView.ViewHolder createItem(final ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // With attachToRoot false, RecyclerView adds the view itself but still takes layout params
        // from parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new BannerViewHolder(v);
    }
}
