/*
 * On tap, opens the invite reward rules dialog and reports a rules event.
 */
package invite.ui;

import android.view.View;

import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity;

import app.common.view.CommonHelpers;
import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

public final class InviteRulesClickListener implements View.OnClickListener {
    public final MeetNewSkinInviiteActivity activity;

    public InviteRulesClickListener(MeetNewSkinInviiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinInviiteActivity activity = this.activity;
        // A new dialog is built on every tap and gets the activity's inviteConfig as it is at that
        // moment, which may still be null or stale.
        new InviteRewardDialog(activity, activity.inviteConfig).show();
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_invite_rules_cc";
        trackData.statisticsObj = CommonHelpers.trackUserInfo(UserProfile.Companion, 1);
        ChatHelperKt.reportEvent(trackData);
    }
}
