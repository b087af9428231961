/*
 * RecyclerView adapter that shows one row per reward-rank entry held in rankList, all inflated
 * from a single layout. Binding uses the entry's id both as the displayed number and to choose a
 * style: ids 1 to 3 each get their own background, number color, badge background and crown, while
 * any other id clears them. It then loads the avatar, sets the nickname, picks a reward icon by
 * the current user's type and shows the summed amount to two decimals.
 */
package invite.ui.rank;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.faceunity.nama.ui.CircleImageView;
import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeInviteRewardRank;

import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.image.ImageLoader;
import app.res2.ViewIds;

import java.util.ArrayList;

public final class RankAdapter extends RecyclerView.Adapter {
    /**
     * Created once and never reassigned; rows change only by mutating this list in place.
     */
    public final ArrayList<LikeInviteRewardRank> rankList = new ArrayList<>();
    /** rankList under the name the rank layout fills. */
    public final ArrayList<LikeInviteRewardRank> items = rankList;

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so an empty list shows no rows.
        return this.rankList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same row layout, so viewType is ignored.
        View itemView = CommonHelpers.inflateWithCheck(parent, "parent", R.layout.iv, parent, false);
        return new RankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
        LikeInviteRewardRank rank = this.rankList.get(position);
        ((TextView) rankViewHolder.itemView.findViewById(ViewIds.tv_num)).setText(String.valueOf(rank.getId()));
        // The styling is keyed on the id, so a list not ordered by id still gives ids 1 to 3 the
        // top-three look wherever they sit.
        switch (rank.getId()) {
            case 1:
                ((ConstraintLayout) rankViewHolder.itemView.findViewById(ViewIds.root)).setBackground(rankViewHolder.itemView.getContext().getDrawable(R.drawable.j2));
                ((TextView) rankViewHolder.itemView.findViewById(ViewIds.tv_num)).setTextColor(Color.parseColor("#FFFD5B4D"));
                rankViewHolder.itemView.findViewById(ViewIds.view_bg).setBackground(rankViewHolder.itemView.getContext().getDrawable(R.drawable.m4));
                ((ImageView) rankViewHolder.itemView.findViewById(ViewIds.iv_crown)).setImageResource(R.drawable.ahx);
                break;
            case 2:
                ((ConstraintLayout) rankViewHolder.itemView.findViewById(ViewIds.root)).setBackground(rankViewHolder.itemView.getContext().getDrawable(R.drawable.j3));
                ((TextView) rankViewHolder.itemView.findViewById(ViewIds.tv_num)).setTextColor(Color.parseColor("#FF468CFD"));
                rankViewHolder.itemView.findViewById(ViewIds.view_bg).setBackground(rankViewHolder.itemView.getContext().getDrawable(R.drawable.m1));
                ((ImageView) rankViewHolder.itemView.findViewById(ViewIds.iv_crown)).setImageResource(R.drawable.ahz);
                break;
            case 3:
                ((ConstraintLayout) rankViewHolder.itemView.findViewById(ViewIds.root)).setBackground(rankViewHolder.itemView.getContext().getDrawable(R.drawable.j4));
                ((TextView) rankViewHolder.itemView.findViewById(ViewIds.tv_num)).setTextColor(Color.parseColor("#FFFF7900"));
                rankViewHolder.itemView.findViewById(ViewIds.view_bg).setBackground(rankViewHolder.itemView.getContext().getDrawable(R.drawable.m3));
                ((ImageView) rankViewHolder.itemView.findViewById(ViewIds.iv_crown)).setImageResource(R.drawable.ai1);
                break;
            // Clearing every styled view matters because holders are recycled and may still carry
            // a top-three style from an earlier bind.
            default:
                ((ConstraintLayout) rankViewHolder.itemView.findViewById(ViewIds.root)).setBackground(null);
                ((TextView) rankViewHolder.itemView.findViewById(ViewIds.tv_num)).setTextColor(Color.parseColor("#FFFD71A7"));
                rankViewHolder.itemView.findViewById(ViewIds.view_bg).setBackground(null);
                ((ImageView) rankViewHolder.itemView.findViewById(ViewIds.iv_crown)).setImageDrawable(null);
                break;
        }
        ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.helper;
        Context context = rankViewHolder.itemView.getContext();
        String avatar = rank.getAvatar();
        CircleImageView circleImageView = (CircleImageView) rankViewHolder.itemView.findViewById(ViewIds.civ_avatar);
        // The avatar from the entry is loaded into the circular image view through the shared
        // ImageLoader helper.
        ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, context, avatar, circleImageView, null, 0, 0, false, false, 248);
        ((TextView) rankViewHolder.itemView.findViewById(ViewIds.tv_name)).setText(rank.getNickName());
        // Type 0 shows one reward icon, every other type the second one.
        if (UserProfile.Companion.getInstance().getType() == 0) {
            ((ImageView) rankViewHolder.itemView.findViewById(ViewIds.iv_reward_type)).setImageResource(R.drawable.ahu);
        } else {
            ((ImageView) rankViewHolder.itemView.findViewById(ViewIds.iv_reward_type)).setImageResource(R.drawable.ahv);
        }
        TextView textView = (TextView) rankViewHolder.itemView.findViewById(ViewIds.tv_reward);
        // The %.2f pattern fixes two decimals, so a sum of 12.5 appears as 12.50.
        CommonHelpers.setFormattedText(new Object[]{rank.getSumAmount()}, 1, "%.2f", "format(format, *args)", textView);
    }
}
