/*
 * Runs the same claim flow with tab "2": the tracking event, then onReceiveCallback, then dismiss.
 * After that it starts MeetNewTaskAActivity from the context given at construction.
 */
package app.ui.dialog2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.task.MeetNewTaskAActivity;

import app.chat.callback.ChatHelperKt;

import app.common.view.CommonHelpers;

import app.friend.UserProfile;

import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInTaskClickListener implements View.OnClickListener {
    public final Context context;
    public final CheckinRewardDialog dialog;

    @Override
    public final void onClick(View view) {
        CheckinRewardDialog dialog = this.dialog;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_checkin_suc_cc";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        baseTrackData.tab = String.valueOf(2);
        ChatHelperKt.sendTrack(baseTrackData);
        // Needs onReceiveCallback to be set, as it is called without a null check.
        dialog.onReceiveCallback.invoke();
        dialog.dismiss();
        // The activity is started last, after the dialog has been dismissed.
        context.startActivity(new Intent(context, MeetNewTaskAActivity.class));
    }

    public CheckInTaskClickListener(CheckinRewardDialog checkinRewardDialog, Context context) {
        this.dialog = checkinRewardDialog;
        this.context = context;
    }
}
