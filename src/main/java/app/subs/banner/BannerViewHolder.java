/*
 * Holds the image, title and description views of one banner item. They are looked up once from
 * the item view, so the adapters can bind them without further lookups.
 */
package app.subs.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import kotlin.jvm.internal.Intrinsics;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;
    public final TextView desc;

    public BannerViewHolder(View v) {
        super(v);
        Intrinsics.checkNotNullParameter(v, "v");
        // Each lookup is null-checked, so a layout that lacks one of these views throws here
        // rather than at bind time.
        View findViewById = v.findViewById(R.id.q_);
        Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.image_banner)");
        this.image = (ImageView) findViewById;
        View findViewById2 = v.findViewById(R.id.au0);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.tv_title)");
        this.title = (TextView) findViewById2;
        View findViewById3 = v.findViewById(R.id.ajg);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "v.findViewById(R.id.tv_desc)");
        this.desc = (TextView) findViewById3;
        FunSvggaView anim = (FunSvggaView) v.findViewById(R.id.adf);
    }
}
