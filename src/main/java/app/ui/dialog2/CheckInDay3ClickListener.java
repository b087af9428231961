/*
 * On click, records check-in success as a "c000_checkin_suc_cc" tracking event with tab "3", then
 * runs onReceiveCallback and closes the dialog.
 */
package app.ui.dialog2;

import android.view.View;

import app.chat.callback.ChatHelperKt;

import app.common.view.CommonHelpers;

import app.friend.UserProfile;

import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInDay3ClickListener implements View.OnClickListener {
    public final CheckinRewardDialog dialog;

    @Override
    public final void onClick(View view) {
        CheckinRewardDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_checkin_suc_cc";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        baseTrackData.tab = String.valueOf(3);
        ChatHelperKt.sendTrack(baseTrackData);
        // onReceiveCallback must be non-null here, as nothing checks it; the callback runs before
        // dismiss.
        dialog.onReceiveCallback.invoke();
        dialog.dismiss();
    }

    public CheckInDay3ClickListener(CheckinRewardDialog checkinRewardDialog) {
        this.dialog = checkinRewardDialog;
    }
}
