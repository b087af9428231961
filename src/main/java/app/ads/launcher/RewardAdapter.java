/*
 * Binds a list of reward tasks into rows that show a type tag, icon, name, amount and a
 * viewed/needed progress count. Each row is built from the first award content entry alone. When
 * the award list is null or empty, binding leaves the holder's views as they were. A row whose
 * count is complete shows a claim button wired to BottomAdTapListener. Any other row makes the
 * whole item clickable through BottomAdClickListener. Both listeners receive the adapter and the
 * row's bean.
 */
package app.ads.launcher;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeBottomAddsDetail;
import com.melvalia.xmeet.bean.MeetCommonAwarrdContent;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import java.util.Collection;
import java.util.List;

import app.util.ViewExtKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RewardAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and read on every count and bind, so callers who change it must notify the
     * adapter.
     */
    public final List<LikeBottomAddsDetail> data;
    public Function1<? super LikeBottomAddsDetail, Unit> onItemClick;

    /**
     * Looks up the six child views once per inflated row, so binding does no view lookups.
     */
    public final class RewardViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagView;
        public final FunSvggaView iconView;
        public final TextView nameView;
        public final TextView numView;
        public final TextView progressView;
        public final ImageView claimButton;

        public RewardViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.tagView = (TextView) itemView.findViewById(R.id.amu);
            this.iconView = (FunSvggaView) itemView.findViewById(R.id.a72);
            this.nameView = (TextView) itemView.findViewById(R.id.ard);
            this.numView = (TextView) itemView.findViewById(R.id.arb);
            this.progressView = (TextView) itemView.findViewById(R.id.arg);
            this.claimButton = (ImageView) itemView.findViewById(R.id.u4);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kd, parent, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "from(parent.context).inf\u2026em_reward, parent, false)");
        return new RewardViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RewardViewHolder viewHolder = (RewardViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        LikeBottomAddsDetail bean = this.data.get(position);
        Collection awardContent = bean.getAwardContent();
        if (!(awardContent == null || awardContent.isEmpty())) {
            MeetCommonAwarrdContent content = bean.getAwardContent().get(0);
            String type = content.getType();
            Intrinsics.checkNotNullParameter(type, "type");
            // A null type fails the check above before the switch. "item" and
            // "vip_experience_card" share the same label and colors, and -1 is opaque white. Any
            // other type hides the tag (8 is GONE; 0 is VISIBLE).
            switch (type) {
                case "dress":
                    viewHolder.tagView.setVisibility(0);
                    viewHolder.tagView.setText(ViewExtKt.getAppString(R.string.s_));
                    viewHolder.tagView.setTextColor(-1);
                    viewHolder.tagView.setBackgroundResource(R.drawable.nt);
                    break;
                case "item":
                case "vip_experience_card":
                    viewHolder.tagView.setVisibility(0);
                    viewHolder.tagView.setText(ViewExtKt.getAppString(R.string.a2q));
                    viewHolder.tagView.setTextColor(Color.parseColor("#FF873900"));
                    viewHolder.tagView.setBackgroundResource(R.drawable.nv);
                    break;
                case "gift":
                    viewHolder.tagView.setVisibility(0);
                    viewHolder.tagView.setText(ViewExtKt.getAppString(R.string.y8));
                    viewHolder.tagView.setTextColor(-1);
                    viewHolder.tagView.setBackgroundResource(R.drawable.nu);
                    break;
                default:
                    viewHolder.tagView.setVisibility(8);
                    break;
            }
            Intrinsics.checkNotNullParameter(bean, "bean");
            viewHolder.progressView.setText(bean.getViewTime() + "/" + bean.getNeedNumbers());
            // Only exact equality counts as complete. For example, 3/3 shows the claim button,
            // while 2/3 and even 4/3 hide it and make the row clickable instead.
            if (bean.getViewTime() == bean.getNeedNumbers()) {
                viewHolder.claimButton.setVisibility(0);
                viewHolder.claimButton.setOnClickListener(new BottomAdTapListener(this, bean));
                // Holders are recycled, so each branch clears the listener the other branch sets.
                // Otherwise a reused row would keep a stale click target.
                viewHolder.itemView.setOnClickListener(null);
            } else {
                viewHolder.claimButton.setVisibility(8);
                viewHolder.claimButton.setOnClickListener(null);
                viewHolder.itemView.setOnClickListener(new BottomAdClickListener(this, bean));
            }
            Pair imagePair = content.getShowImage();
            Intrinsics.checkNotNullParameter(imagePair, "imagePair");
            // A non-zero resource id takes priority over the URL in the second slot. If the pair
            // is (0, ""), the icon keeps whatever it showed before.
            if (((Number) imagePair.getFirst()).intValue() != 0) {
                viewHolder.iconView.setImageResource(((Number) imagePair.getFirst()).intValue());
            } else if (((CharSequence) imagePair.getSecond()).length() > 0) {
                viewHolder.iconView.setSrc((String) imagePair.getSecond());
            }
            String showName = content.getShowName();
            Intrinsics.checkNotNullParameter(showName, "name");
            viewHolder.nameView.setText(showName);
            String showNum = content.getShowNum();
            Intrinsics.checkNotNullParameter(showNum, "num");
            viewHolder.numView.setText(showNum);
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public RewardAdapter(List<LikeBottomAddsDetail> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }
}
