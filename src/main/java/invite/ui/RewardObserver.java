/*
 * Observer that the invite activity registers for reward-history updates. Each non-null value goes
 * to the reward layout found by its view id.
 */
package invite.ui;

import androidx.lifecycle.Observer;

import com.melvalia.xmeet.bean.LikeTransactionFFlowResponse;
import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity;
import com.melvalia.xmeet.invite.reward.NewSkinInviteRewardLayout;

import app.res2.ViewIds;

public final class RewardObserver implements Observer {
    public final MeetNewSkinInviiteActivity activity;

    public RewardObserver(MeetNewSkinInviiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // The reward layout is looked up through the activity's view cache on every change instead
        // of being kept in a field.
        MeetNewSkinInviiteActivity activity = this.activity;
        LikeTransactionFFlowResponse response = (LikeTransactionFFlowResponse) value;
        // A null value leaves the reward layout as it was.
        if (response != null) {
            ((NewSkinInviteRewardLayout) activity._$_findCachedViewById(ViewIds.layout_invite_reward))
                    .setupRewardDetail(response);
        }
    }
}
