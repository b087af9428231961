/*
 * Observer that the invite activity registers for rank updates. Each non-null value's rank list
 * goes to the rank layout found by its view id.
 */
package invite.ui;

import androidx.lifecycle.Observer;

import com.melvalia.xmeet.bean.LikeInviteRewardRankResponse;
import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity;
import com.melvalia.xmeet.invite.rank.NewSkinInviteRandLayout;

import app.res2.ViewIds;

/**
 * Feeds rank data into the rank layout. The value must be a LikeInviteRewardRankResponse, or the
 * cast throws.
 */
public final class RankObserver implements Observer {
    public final MeetNewSkinInviiteActivity activity;

    public RankObserver(MeetNewSkinInviiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        MeetNewSkinInviiteActivity activity = this.activity;
        LikeInviteRewardRankResponse response = (LikeInviteRewardRankResponse) value;
        // Null values are skipped, so the last shown rank stays in place.
        if (response != null) {
            ((NewSkinInviteRandLayout) activity._$_findCachedViewById(ViewIds.layout_invite_rank))
                    .setupData(response.getRank());
        }
    }
}
