/*
 * Feeds a list of SubsBannerBean items to a banner pager as image banners. Each item shows its
 * banner image and description, while its title view is left as inflated. The attach and detach
 * hooks do nothing but check their argument.
 */
package app.subs.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.funme.lite.R;

import java.util.List;

import app.subscription.SubsBannerBean;
import kotlin.jvm.internal.Intrinsics;

public final class ImageBannerAdapter implements BannerAdapter2<BannerViewHolder> {
    public final List<SubsBannerBean> items;

    @Override
    public void onItemAttached(BannerViewHolder holder, int pos) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override
    public void onItemDetached(BannerViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    public ImageBannerAdapter(List<SubsBannerBean> list) {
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
        // Inflated without attaching to parent, because RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mp, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…      false\n            )");
        return new BannerViewHolder(inflate);
    }

    @Override
    public void bindItem(BannerViewHolder holder, int pos) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // pos is a real index from the loop adapter, so it must lie in 0 to size-1 of the list.
        SubsBannerBean bean = this.items.get(pos);
        holder.image.setImageResource(bean.bannerResId);
        holder.desc.setText(bean.description);
    }
}
