/*
 * On click, sends a "c000_checkin_suc_cc" tracking event with tab "1", then runs the dialog's
 * onReceiveCallback and dismisses the dialog.
 */
package app.ui.dialog2;

import android.view.View;

import app.chat.callback.ChatHelperKt;

import app.common.view.CommonHelpers;

import app.friend.UserProfile;

import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInDay1ClickListener implements View.OnClickListener {
    public final CheckinRewardDialog dialog;

    @Override
    public final void onClick(View view) {
        CheckinRewardDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_checkin_suc_cc";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        baseTrackData.tab = String.valueOf(1);
        ChatHelperKt.sendTrack(baseTrackData);
        // Called without a null check, so onReceiveCallback must be set before a click; it runs
        // before dismiss, while the dialog is still showing.
        dialog.onReceiveCallback.invoke();
        dialog.dismiss();
    }

    public CheckInDay1ClickListener(CheckinRewardDialog checkinRewardDialog) {
        this.dialog = checkinRewardDialog;
    }
}
