/*
 * On tap, puts the user's invite code on the clipboard, shows the copy toast and reports a copy
 * event. The event carries the user info that CommonHelpers.trackUserInfo builds.
 */
package invite.ui;

import android.view.View;

import com.funme.lite.R;
import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity;

import app.common.view.CommonHelpers;
import app.chat.callback.ChatHelperKt;
import app.util.DeviceInfo;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

public final class CopyClickListener implements View.OnClickListener {
    public final MeetNewSkinInviiteActivity activity;

    public CopyClickListener(MeetNewSkinInviiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinInviiteActivity activity = this.activity;
        // The code comes from the profile at tap time, so a code that changes while the screen is
        // open is still copied current.
        DeviceInfo.Companion.copyToClipboard(activity, UserProfile.Companion.getInstance().getInviteCode());
        String string = activity.getString(R.string.invite_copy);
        ChatHelperKt.showToast$default(activity, string, 0, 2, null);
        BaseTrackData trackData = new BaseTrackData();
        // Fixed operate code under which the copy tap is reported.
        trackData.operateCode = "c000_invite_copy_cc";
        trackData.statisticsObj = CommonHelpers.trackUserInfo(UserProfile.Companion, 1);
        ChatHelperKt.reportEvent(trackData);
    }
}
