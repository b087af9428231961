/*
 * Feeds a list of SubsBannerBean items to a banner pager as text banners. Each item shows its
 * image, an optional title and its description in its own item layout. The attach and detach hooks
 * do nothing but check their argument.
 */
package app.subs.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.funme.lite.R;

import java.util.List;

import app.subscription.SubsBannerBean;
import kotlin.jvm.internal.Intrinsics;

public final class TextBannerAdapter implements BannerAdapter2<BannerViewHolder> {
    public final List<SubsBannerBean> items;

    @Override
    public void onItemAttached(BannerViewHolder holder, int pos) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override
    public void onItemDetached(BannerViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    public TextBannerAdapter(List<SubsBannerBean> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public BannerViewHolder createItem(ViewGroup parent, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mo, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…subs_item, parent, false)");
        return new BannerViewHolder(inflate);
    }

    @Override
    public void bindItem(BannerViewHolder holder, int pos) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // pos is a real index and must lie in 0 to size-1.
        SubsBannerBean bean = this.items.get(pos);
        holder.image.setImageResource(bean.bannerResId);
        // An empty title hides the title view. Anything else, including null, which is not equal
        // to the empty string, shows it. Visibility is set in both branches because a recycled
        // holder may carry the other state.
        if (Intrinsics.areEqual(bean.title, "")) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(bean.title);
        }
        holder.desc.setText(bean.description);
    }
}
