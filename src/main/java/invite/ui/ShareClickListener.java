/*
 * On tap, opens the system share chooser with invite text built from the user's invite code and
 * reports a share event. The activity's lastShareClickTime is shared state that limits this to one
 * share per second.
 */
package invite.ui;

import android.content.Intent;
import android.view.View;

import com.funme.lite.R;
import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity;

import app.common.view.CommonHelpers;
import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

public final class ShareClickListener implements View.OnClickListener {
    public final MeetNewSkinInviiteActivity activity;

    public ShareClickListener(MeetNewSkinInviiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinInviiteActivity activity = this.activity;
        // Ignore repeated taps within one second
        if (Math.abs(System.currentTimeMillis() - activity.lastShareClickTime) >= 1000L) {
            // The time is stored before the chooser opens, so a double tap opens only one chooser.
            activity.lastShareClickTime = System.currentTimeMillis();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            String code = UserProfile.Companion.getInstance().getInviteCode();
            // The invite code goes into the share link, and the link is then placed inside the
            // share text.
            String link = activity.getResources().getString(R.string.share_link, code);
            intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.invite_share_text, link));
            // The chooser has an empty title, and request code 100 comes back to the activity's
            // onActivityResult.
            activity.startActivityForResult(Intent.createChooser(intent, ""), 100);
            BaseTrackData trackData = CommonHelpers.createTrackData("5", "tab");
            // Tab "5" marks where the share was reported from, alongside the share operate code.
            trackData.operateCode = "c000_invite_share_cc";
            trackData.tab = "5";
            trackData.statisticsObj = CommonHelpers.trackUserInfo(UserProfile.Companion, 1);
            ChatHelperKt.reportEvent(trackData);
        }
    }
}
