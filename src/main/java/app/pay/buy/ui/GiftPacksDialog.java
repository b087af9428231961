/*
 * Dialog that lists the contents of a gift pack in a two-column grid. The constructor flattens the
 * response's gifts, like-items and pendants, in that order, into displayItems. Each entry is
 * wrapped as a GiftItem that holds just one of them. It then attaches an inner adapter that reads
 * that list at bind time. When isTopUp is set, it also reports a show event, hides the description
 * and relabels the pay button to OK. show() is wrapped so a failure to display is swallowed.
 */
package app.pay.buy.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunGiftBean;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.bean.LikeItemBean;
import com.melvalia.xmeet.bean.MeetGiftPacksRResponseV2;
import com.melvalia.xmeet.bean.MeetPendantBean;
import com.melvalia.xmeet.bean.MeetPendanttConfig;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import app.friend.UserProfile;
import app.util.ViewExtKt;
import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.chat.gift.GiftManager;
import app.dress.DressConfigProvider;
import app.ui.widget.cell.metrics.ScreenMetrics;
import d.Ooo.OO.track.BaseTrackData;

import java.util.ArrayList;

/**
 * 批量礼物内容弹窗
 */
public final class GiftPacksDialog extends AppCompatDialog {
    public final Activity activity;
    public final MeetGiftPacksRResponseV2 giftPacks;
    /**
     * Filled once in the constructor before the adapter is attached, and the adapter reads it
     * directly, so later changes need a notify call before the grid shows them.
     */
    public final ArrayList<GiftItem> displayItems; // 合并所有展示项
    public final boolean isTopUp;

    // 数据类封装不同类型的展示项
    public static final class GiftItem {
        public final FunGiftBean gift;
        public final LikeItemBean likeItem;
        public final MeetPendantBean pendant;


        /**
         * Each bit of mask forces one field to null whatever the argument: 1 clears gift, 2 clears
         * likeItem and 4 clears pendant. For example, mask 6 (2|4) keeps only gift, and 7 clears
         * all three.
         */
        public GiftItem(FunGiftBean gift, LikeItemBean likeItem, MeetPendantBean pendant, int mask) {
            // 掩码中置位的字段使用默认值 null
            this.gift = (mask & 1) != 0 ? null : gift;
            this.likeItem = (mask & 2) != 0 ? null : likeItem;
            this.pendant = (mask & 4) != 0 ? null : pendant;
        }

        /**
         * Empty item, since mask 7 nulls all three fields.
         */
        public GiftItem() {
            this(null, null, null, 7);
        }
    }

    public GiftPacksDialog(boolean isTopUp, Activity activity, MeetGiftPacksRResponseV2 data, int mask) {
        super(activity, R.style.GiftPacksDialogTheme);
        this.isTopUp = isTopUp;
        this.activity = activity;
        this.giftPacks = data;
        displayItems = new ArrayList<>();

        setContentView(R.layout.dialog_gift_packs);

        // 初始化合并展示项
        if (data.getGifts() != null) {
            for (FunGiftBean gift : data.getGifts()) {
                // Mask 6 drops likeItem and pendant, so each entry carries only its gift; the two
                // loops below use 5 and 3 the same way. A null list is skipped, so if all three
                // are null the grid is empty.
                displayItems.add(new GiftItem(gift, null, null, 6));
            }
        }
        if (data.getItems() != null) {
            for (LikeItemBean item : data.getItems()) {
                displayItems.add(new GiftItem(null, item, null, 5));
            }
        }
        if (data.getPendants() != null) {
            for (MeetPendantBean pendant : data.getPendants()) {
                displayItems.add(new GiftItem(null, null, pendant, 3));
            }
        }

        // 初始化 RecyclerView
        ((RecyclerView) findViewById(R.id.recycler_view)).setLayoutManager(new GridLayoutManager(activity, 2));
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(new GiftAdapter());

        // 当大于 4 个展示对象时固定 RecyclerView 高度
        if (displayItems.size() > 4) {
            // The height is fixed only past four entries; otherwise the recycler keeps its layout
            // height. Item width is 30% of the screen: on a 1080 px screen itemWidth is 324 and
            // width is 648 plus two 8 dp gaps, and height adds one 12 dp gap.
            int itemWidth = Math.round(ScreenMetrics.displayMetrics.widthPixels * 0.3F);
            int width = (itemWidth * 2) + (ViewExtKt.dpIntToPx(8) * 2); // 2 列,每列宽度乘以 2 + 横向间距
            int height = width + ViewExtKt.dpIntToPx(12); // 加上纵向间距

            ViewExtKt.setSize((RecyclerView) findViewById(R.id.recycler_view), 0, height, 1);
        }

        // 关闭按钮
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new DialogDismissClickListener(this));
        // 支付按钮
        ((TextView) findViewById(R.id.btn_pay)).setOnClickListener(new TopUpGemsClickListener(this));

        // Top-up variant: reports the congratulations show event, then hides the description and
        // turns the pay button into a plain OK, while its click listener stays the one set above.
        if (isTopUp) {
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "f000_topup_gift_congraulations_show";
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            RequestHelper.reportTrack(baseTrackData);

            TextView tvDes = (TextView) findViewById(R.id.tv_des);
            tvDes.setVisibility(View.GONE);
            TextView btnPay = (TextView) findViewById(R.id.btn_pay);
            btnPay.setText("OK");

        }

    }
    @Override
    public void show() {
        // Any exception from showing is caught and dropped, so callers never see it and the dialog
        // simply does not appear.
        try{
            super.show();
        }catch (Exception e){

        }
    }


    /**
     * Inner (non-static) class, so it reads the enclosing dialog's displayItems and activity.
     */
    public final class GiftAdapter extends RecyclerView.Adapter<GiftViewHolder> {
        @Override
        public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.item_gift_packs, parent, false);
            return new GiftViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GiftViewHolder holder, int position) {
            // Items built by the constructor have exactly one non-null field, so only one of the
            // three branches below runs for each position.
            GiftItem item = displayItems.get(position);

            // 绑定礼物数据
            if (item.gift != null) {
                // Name and effect come from the GiftManager lookup by id, while the count comes
                // from the pack entry itself.
                FunGifttVo gift = GiftManager.INSTANCE.getGiftOrEmpty(item.gift.getId());
                RequestHelper.withView(holder.giftIcon).load(gift.getEffect()).into(holder.giftIcon);
                holder.giftName.setText(gift.getName());
                holder.giftCount.setText(String.valueOf(item.gift.getCount()));
            }

            // 绑定道具数据
            if (item.likeItem != null) {
                String name = item.likeItem.getName();
                // A String switch throws NullPointerException on a null name. Names not listed
                // here clear the icon. The raw name is also used as the label.
                switch (name) {
                    case "integral":
                    case "diamond":
                        holder.giftIcon.setImageResource(R.drawable.ic_diamond);
                        break;
                    case "chat_card":
                        holder.giftIcon.setImageResource(R.drawable.ic_chat_card);
                        break;
                    default:
                        holder.giftIcon.setImageDrawable(null);
                        break;
                }

                holder.giftName.setText(item.likeItem.getName());
                holder.giftCount.setText(String.valueOf(item.likeItem.getCount()));
            }

            // 绑定头像挂件数据
            if (item.pendant != null) {
                // The icon is set only when both the config and its pendant URL are non-null;
                // otherwise it stays cleared.
                holder.giftIcon.setImageDrawable(null);
                MeetPendanttConfig config = DressConfigProvider.Companion.buildConfigDefault(DressConfigProvider.Companion, item.pendant.getName(), null, 2);
                if (config != null) {
                    String avatar_pendant_url = config.getAvatar_pendant_url();
                    if (avatar_pendant_url != null){
                        holder.giftIcon.setSrc(avatar_pendant_url);
                    }

                }
                // Label and count use the pendant's own name and count even when no icon was
                // found.
                holder.giftName.setText(item.pendant.getName());
                holder.giftCount.setText(String.valueOf(item.pendant.getCount()));
            }
        }

        @Override
        public int getItemCount() {
            return displayItems.size();
        }
    }

    public static final class GiftViewHolder extends RecyclerView.ViewHolder {
        public final FunSvggaView giftIcon;
        public final TextView giftName;
        public final TextView giftCount;

        public GiftViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.iv_gift);
            // The iv_gift view in item_gift_packs must be a FunSvggaView, or this cast throws
            // ClassCastException.
            giftIcon = (FunSvggaView) findViewById;
            giftName = (TextView) itemView.findViewById(R.id.tv_gift_name);
            giftCount = (TextView) itemView.findViewById(R.id.tv_gift_count);
        }
    }
}
