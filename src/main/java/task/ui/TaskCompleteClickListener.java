/*
 * Click listener for a task item's complete action. It asks the activity's presenter to submit the
 * task code, then reports a click event with tab "1" and the code as related object. When the code
 * is "19" it sends a second event as well.
 */
package task.ui;

import android.view.View;

import app.common.view.CommonHelpers;
import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.task.MeetNewTaskAActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TaskCompleteClickListener implements View.OnClickListener {
    public final MeetNewTaskAActivity activity;
    public final MeetNewTaskAActivity.TypedItem wrapper;

    public TaskCompleteClickListener(MeetNewTaskAActivity meetNewTaskAActivity, MeetNewTaskAActivity.TypedItem wrapper) {
        this.activity = meetNewTaskAActivity;
        this.wrapper = wrapper;
    }

    @Override
    public final void onClick(View view) {
        MeetNewTaskAActivity meetNewTaskAActivity = this.activity;
        MeetNewTaskAActivity.TypedItem wrapper = this.wrapper;
        // The presenter is cast to TaskView; a null presenter skips the submit, but the tracking
        // events are still sent.
        TaskView taskView = (TaskView) meetNewTaskAActivity.presenter;
        if (taskView != null) {
            taskView.getSubmitTask(((FunTassk) wrapper.data).getCode());
        }
        String code = ((FunTassk) wrapper.data).getCode();
        BaseTrackData baseTrackData = CommonHelpers.newTrackData(code, "taskCode");
        baseTrackData.operateCode = "c000_task_cc";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        baseTrackData.tab = String.valueOf(1);
        baseTrackData.relativeObj = code;
        ChatHelperKt.report(baseTrackData);
        // Intrinsics.areEqual is null-safe, so a null code simply fails this match.
        if (Intrinsics.areEqual(((FunTassk) wrapper.data).getCode(), "19")) {
            BaseTrackData baseTrackData2 = new BaseTrackData();
            baseTrackData2.operateCode = "c000_task_videocover_get_cc";
            ChatHelperKt.report(baseTrackData2);
        }
    }
}
