/*
 * Holds a banner item's view and caches the ImageView found under R.id.q_, which BannerAdapter2
 * fills with the ad image. The constructor throws if that child is absent.
 */
package app.home.recommend.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

import kotlin.jvm.internal.Intrinsics;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView bannerImage;

    public BannerViewHolder(final View v) {
        super(v);
        Intrinsics.checkNotNullParameter(v, "v");
        View imageView = v.findViewById(R.id.q_);
        Intrinsics.checkNotNullExpressionValue(imageView, "v.findViewById(R.id.image_banner)");
        this.bannerImage = (ImageView)imageView;
    }
}
