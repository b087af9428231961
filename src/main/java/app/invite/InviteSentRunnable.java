/*
 * Runnable that reports a sent invite on MeetNewSkinFemaleInvviteSetActivity. It shows a toast
 * with a string resource, sends a BaseTrackData event with the operate code t000_video_invite_suc,
 * and then hides the activity's loading indicator.
 */
package app.invite;

import com.funme.lite.R;
import com.melvalia.xmeet.fs.MeetNewSkinFemaleInvviteSetActivity;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;

public final class InviteSentRunnable implements Runnable {
    public final MeetNewSkinFemaleInvviteSetActivity activity;

    public InviteSentRunnable(MeetNewSkinFemaleInvviteSetActivity meetNewSkinFemaleInvviteSetActivity) {
        this.activity = meetNewSkinFemaleInvviteSetActivity;
    }

    @Override
    public final void run() {
        MeetNewSkinFemaleInvviteSetActivity meetNewSkinFemaleInvviteSetActivity = this.activity;
        Intrinsics.checkNotNullParameter(meetNewSkinFemaleInvviteSetActivity, "this$0");
        String string = meetNewSkinFemaleInvviteSetActivity.getString(R.string.b7);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.Invitation_sent)");
        RequestHelper.showToast$default(meetNewSkinFemaleInvviteSetActivity, string, 0, 2, null);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_video_invite_suc";
        RequestHelper.track(baseTrackData);
        // Loading is hidden last, after the toast and the tracking call, so the indicator stays up
        // until both have been issued.
        this.activity.hideLoading();
    }
}
