/*
 * Observer that the invite activity registers for invite-detail updates. Each non-null value goes
 * to the reward layout found by its view id.
 */
package invite.ui;

import androidx.lifecycle.Observer;

import com.melvalia.xmeet.bean.FunInviteDetailResponse;
import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity;
import com.melvalia.xmeet.invite.reward.NewSkinInviteRewardLayout;

import app.res2.ViewIds;

/**
 * Feeds invite details into the reward layout. The value must be a FunInviteDetailResponse, or
 * the cast throws.
 */
public final class InviteDetailObserver implements Observer {
    public final MeetNewSkinInviiteActivity activity;

    public InviteDetailObserver(MeetNewSkinInviiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // Only a reference to the activity is held, and the layout is looked up again through the
        // activity's view cache on each change.
        MeetNewSkinInviiteActivity activity = this.activity;
        FunInviteDetailResponse response = (FunInviteDetailResponse) value;
        // Null values are skipped, so a null emission leaves the last shown details in place.
        if (response != null) {
            ((NewSkinInviteRewardLayout) activity._$_findCachedViewById(ViewIds.layout_invite_reward))
                    .setupInviteDetail(response);
        }
    }
}
