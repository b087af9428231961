/*
 * RecyclerView adapter that shows purchasable goods in four row layouts. getItemViewType picks a
 * layout from each item's origin id and mark, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills that holder with price, coin count and discount or sale text.
 * Prices come from the billing SkuDetails known to PayManager and otherwise fall back to a US$
 * amount. The adapter keeps its own list of goods, which setData replaces wholesale. Each bound
 * row carries its item as a view tag and a GoodsClickListener built from this adapter and that
 * item.
 */
package app.pay.buy.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeGoodsReesponse;

import app.pay.PayManager;
import app.common.view.CommonHelpers;
import app.util.ViewExtKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list. The constructor and setData copy items into it, so later changes to
     * a caller's list show up only after setData is called again.
     */
    public ArrayList<LikeGoodsReesponse> dataList;
    /**
     * Item tap callback, held for outside code; nothing in this class assigns it.
     */
    public Function1<? super LikeGoodsReesponse, Unit> onItemClick;

    /**
     * Holder for view type 2. It wraps the same layout as OneTimeViewHolder and looks up the same
     * three text ids.
     */
    public static final class DiscountViewHolder extends RecyclerView.ViewHolder {
        public final TextView coinsText;
        public final TextView discountText;
        public final TextView priceText;

        public DiscountViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = this.itemView.findViewById(R.id.apc);
            // checkNotNull throws if the inflated layout has no view with this id, so a layout
            // mismatch fails when the holder is created rather than later when it is bound.
            Intrinsics.checkNotNull(findViewById);
            this.priceText = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.aov);
            Intrinsics.checkNotNull(findViewById2);
            this.discountText = (TextView) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.aif);
            Intrinsics.checkNotNull(findViewById3);
            this.coinsText = (TextView) findViewById3;
        }
    }

    /**
     * Holder for view type 3, which reads only the price and sale text views from its layout.
     */
    public static final class GiftViewHolder extends RecyclerView.ViewHolder {
        public final TextView priceText;
        public final TextView saleText;

        public GiftViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = this.itemView.findViewById(R.id.apc);
            Intrinsics.checkNotNull(findViewById);
            this.priceText = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.aig);
            Intrinsics.checkNotNull(findViewById2);
            this.saleText = (TextView) findViewById2;
        }
    }

    /**
     * Copies the given items into a fresh list, so the adapter never shares the caller's list
     * object.
     */
    public GoodsAdapter(List<LikeGoodsReesponse> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.dataList = new ArrayList<>();
        this.dataList.addAll(list);
    }

    /**
     * Looks up the store SKU by the item's origin id. When there is no SkuDetails, or it has no
     * price, the result is text built from "US$" and the item's raw amount, with no currency
     * formatting from the store.
     */
    public final String formatPrice(LikeGoodsReesponse goods) {
        SkuDetails skuDetails = PayManager.getInstance2().getSkuDetails(goods.getOriginId());
        String price = skuDetails != null ? skuDetails.getPrice() : null;
        if (price == null) {
            return CommonHelpers.newBuilderString("US$").append(goods.getAmount()).toString();
        }
        return price;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        LikeGoodsReesponse item = this.dataList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "dataList[position]");
        LikeGoodsReesponse goods = item;
        Integer mark = goods.getMark();
        Integer mark1;
        // With a null mark, both flags are false, so the item ends up as type 0 unless the origin
        // id check below matches.
        boolean markedOne = mark != null && (mark1 = goods.getMark()) != null && mark1.intValue() == 1;
        Integer mark2;
        boolean markedMinusTwo = goods.getMark() != null && (mark2 = goods.getMark()) != null && mark2.intValue() == -2;
        // The origin id is checked before the marks, so this item is always type 2, even when its
        // mark is 1 or -2.
        if (Intrinsics.areEqual(goods.getOriginId(), "com.funme.lite.first")) {
            return 2;
        }
        // Mark 1 gives type 1 and mark -2 gives type 3. Any other mark, such as 5, or a null mark
        // gives type 0.
        return markedOne ? 1 : markedMinusTwo ? 3 : Intrinsics.areEqual(goods.getOriginId(), "com.funme.lite.first") ? 2 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String discount;
        Intrinsics.checkNotNullParameter(holder, "holder");
        LikeGoodsReesponse item = this.dataList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "dataList[position]");
        LikeGoodsReesponse goods = item;
        // Standard row (type 0): coin count, description, price, a hot badge and a coin image
        // chosen by the size of the coin count.
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            goodsViewHolder.coinsNum.setText(String.valueOf(goods.getNum()));
            goodsViewHolder.saleText.setText(goods.getDescription());
            goodsViewHolder.priceText.setText(formatPrice(goods));
            // 0 and 8 are View.VISIBLE and View.GONE. The else branch is needed because holders
            // are recycled, so a badge shown for one item must be hidden again when the holder is
            // bound to another.
            if (StringsKt.endsWith(goods.getOriginId(), ".four", false)) {
                goodsViewHolder.hotIcon.setVisibility(0);
            } else {
                goodsViewHolder.hotIcon.setVisibility(8);
            }
            // The coin count picks one of six images through half-open ranges: [0,599),
            // [599,1599), [1599,3199), [3199,12999), [12999,31999), and a final branch for
            // everything else, negative counts included. For example, 1600 coins falls in the
            // third range, and -5 falls to the last image.
            int num = goods.getNum();
            if (num >= 0 && num < 599) {
                goodsViewHolder.coinIcon.setImageResource(R.drawable.a1s);
            } else if (599 <= num && num < 1599) {
                goodsViewHolder.coinIcon.setImageResource(R.drawable.a1t);
            } else if (1599 <= num && num < 3199) {
                goodsViewHolder.coinIcon.setImageResource(R.drawable.a1u);
            } else if (3199 <= num && num < 12999) {
                goodsViewHolder.coinIcon.setImageResource(R.drawable.a1v);
            } else if (12999 <= num && num < 31999) {
                goodsViewHolder.coinIcon.setImageResource(R.drawable.a1w);
            } else {
                goodsViewHolder.coinIcon.setImageResource(R.drawable.a1x);
            }
        } else {
            // One-time row (type 1). The discount label reads 32% when the item has exactly 189
            // coins and 16% for any other count; the value is inserted into a formatted string
            // resource.
            if (holder instanceof OneTimeViewHolder) {
                OneTimeViewHolder oneTimeViewHolder = (OneTimeViewHolder) holder;
                oneTimeViewHolder.priceText.setText(formatPrice(goods));
                oneTimeViewHolder.coinsText.setText(String.valueOf(goods.getNum()));
                TextView textView = oneTimeViewHolder.discountText;
                if (goods.getNum() == 189) {
                    discount = "32%";
                } else {
                    discount = "16%";
                }
                textView.setText(ViewExtKt.getAppStringFormatted(R.string.alp, discount));
            } else if (holder instanceof DiscountViewHolder) {
                // Discount row (type 2). Its percentage compares this item's coins with the first
                // item anywhere in the whole list whose origin id is "com.funme.lite.two3", not
                // with a neighbouring row.
                DiscountViewHolder discountViewHolder = (DiscountViewHolder) holder;
                discountViewHolder.priceText.setText(formatPrice(goods));
                discountViewHolder.coinsText.setText(String.valueOf(goods.getNum()));
                ArrayList<LikeGoodsReesponse> matched = new ArrayList<>();
                for (LikeGoodsReesponse candidate : this.dataList) {
                    if (Intrinsics.areEqual(candidate.getOriginId(), "com.funme.lite.two3")) {
                        matched.add(candidate);
                    }
                }
                // When CollectionsKt.firstOrNull returns null, a fixed "27%" is shown in its place.
                LikeGoodsReesponse referencePack = CollectionsKt.firstOrNull(matched);
                // Example: 150 coins against a reference of 120 gives 30 / 120 * 100 = 25, shown
                // as 25%, and 25.2 would round up to 26. With fewer coins than the reference, ceil
                // moves toward zero: -12.5 becomes -12. A reference of 0 coins makes the float
                // division infinite or NaN, and the int cast turns that into Integer.MAX_VALUE or
                // 0.
                if (referencePack != null) {
                    // Extra coins compared with the "two3" pack, in percent, rounded up.
                    discountViewHolder.discountText.setText(ViewExtKt.getAppStringFormatted(R.string.ada, ((int) ((float) Math.ceil((double) ((((float) (goods.getNum() - referencePack.getNum())) / ((float) referencePack.getNum())) * ((float) 100))))) + "%"));
                } else {
                    discountViewHolder.discountText.setText(ViewExtKt.getAppStringFormatted(R.string.ada, "27%"));
                }
            } else if (holder instanceof GiftViewHolder) {
                // Gift row (type 3). The sale text shows amount times 100, truncated to an int, so
                // an amount of 0.5 shows 50. The price view shows the item's description, not a
                // formatted price.
                GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
                giftViewHolder.saleText.setText(ViewExtKt.getAppStringFormatted(R.string.afj, Integer.valueOf((int) (goods.getAmount() * ((float) 100)))));
                giftViewHolder.priceText.setText(goods.getDescription());
            }
        }
        // The tag and the click listener are set again on every bind, so a recycled row always
        // points at the item now at this position.
        holder.itemView.setTag(goods);
        holder.itemView.setOnClickListener(new GoodsClickListener(this, goods));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Types 1 and 2 inflate the same layout but wrap it in different holders. getItemViewType
        // returns only 0 to 3, so the exception branch is reached only if another type is
        // requested.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.gz, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026.item_buy, parent, false)");
            holder = new GoodsViewHolder(inflate);
        } else if (viewType == 1) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.h3, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026_one_time, parent, false)");
            holder = new OneTimeViewHolder(inflate);
        } else if (viewType == 2) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.h3, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026_one_time, parent, false)");
            holder = new DiscountViewHolder(inflate);
        } else if (viewType == 3) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.h4, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026lse\n                    )");
            holder = new GiftViewHolder(inflate);
        } else {
            throw new RuntimeException("unknown viewType");
        }
        return holder;
    }

    /**
     * Replaces every item and refreshes all rows at once through notifyDataSetChanged. An empty
     * list leaves the adapter with no rows.
     */
    public final void setData(List<LikeGoodsReesponse> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.dataList.clear();
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holder for view type 0. It looks up coin count, price, sale text, the hot badge and the coin
     * image, and each lookup throws if its id is missing from the layout.
     */
    public static final class GoodsViewHolder extends RecyclerView.ViewHolder {
        public TextView coinsNum;
        public ImageView coinIcon;
        public ImageView hotIcon;
        public TextView priceText;
        public TextView saleText;

        public GoodsViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = this.itemView.findViewById(R.id.aif);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_coins_num)");
            this.coinsNum = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.apc);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_price)");
            this.priceText = (TextView) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.aig);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tv_coins_sale)");
            this.saleText = (TextView) findViewById3;
            View findViewById4 = this.itemView.findViewById(R.id.uw);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.iv_hot)");
            this.hotIcon = (ImageView) findViewById4;
            View findViewById5 = this.itemView.findViewById(R.id.yy);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.iv_vip)");
            ImageView imageView = (ImageView) findViewById5;
            View findViewById6 = this.itemView.findViewById(R.id.ta);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.iv_coin)");
            this.coinIcon = (ImageView) findViewById6;
        }
    }

    /**
     * Holder for view type 1. It uses the same ids as DiscountViewHolder, because both are created
     * on the same layout.
     */
    public static final class OneTimeViewHolder extends RecyclerView.ViewHolder {
        public final TextView coinsText;
        public final TextView discountText;
        public final TextView priceText;

        public OneTimeViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = this.itemView.findViewById(R.id.aif);
            Intrinsics.checkNotNull(findViewById);
            this.coinsText = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.apc);
            Intrinsics.checkNotNull(findViewById2);
            this.priceText = (TextView) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.aov);
            Intrinsics.checkNotNull(findViewById3);
            this.discountText = (TextView) findViewById3;
        }
    }
}
