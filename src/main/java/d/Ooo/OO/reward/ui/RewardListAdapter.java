/*
 * RecyclerView adapter for reward entries kept in its own items list, which nothing here adds to.
 * Each row shows the entry's description, its date as dd/MM/yy, the amount with two decimals and
 * an icon chosen by the current user's gender.
 */
package d.Ooo.OO.reward.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunConttent;

import app.common.view.CommonHelpers;
import app.res2.ViewIds;
import app.friend.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class RewardListAdapter extends RecyclerView.Adapter<RewardViewHolder> {
    /**
     * Whoever changes this list must notify the adapter afterwards, since getItemCount and binding
     * read it directly.
     */
    public final ArrayList<FunConttent> items = new ArrayList<>();

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup viewGroup = (ViewGroup) parent;
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself.
        View inflateWithCheck = CommonHelpers.inflateWithCheck(parent, "parent", R.layout.iw, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflateWithCheck, "view");
        return new RewardViewHolder(inflateWithCheck);
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FunConttent bean = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(bean, "list[position]");
        Intrinsics.checkNotNullParameter(bean, "bean");
        ((TextView) holder.itemView.findViewById(ViewIds.tv_reward_from)).setText(bean.getDescription());
        // getDate is read as epoch milliseconds and shown in the default time zone; for example, 0
        // shows 01/01/70 in a UTC zone.
        String dateString = new SimpleDateFormat("dd/MM/yy").format(new Date(bean.getDate()));
        ((TextView) holder.itemView.findViewById(ViewIds.tv_date)).setText(dateString);
        // The amount uses the %.2f pattern, so 12.5 becomes 12.50 and 0 becomes 0.00.
        String gold = bean.getAmount() > 0.0f ? CommonHelpers.formatMessage(new Object[]{Float.valueOf(bean.getAmount())}, 1, "%.2f", "format(format, *args)") : CommonHelpers.formatMessage(new Object[]{Float.valueOf(bean.getAmount())}, 1, "%.2f", "format(format, *args)");
        // Gender 0 gets one icon, and any other value gets the other.
        if (UserProfile.Companion.getInstance().getGender() == 0) {
            ((ImageView) holder.itemView.findViewById(ViewIds.iv_reward_type)).setImageResource(R.drawable.ahu);
        } else {
            ((ImageView) holder.itemView.findViewById(ViewIds.iv_reward_type)).setImageResource(R.drawable.ahv);
        }
        ((TextView) holder.itemView.findViewById(ViewIds.tv_reward)).setText(gold);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
