/*
 * Click listener for opening a task item. It reports a click event with tab "2" and the task code,
 * then asks the activity's presenter to navigate to that task.
 */
package task.ui;

import android.view.View;

import app.common.view.CommonHelpers;
import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import app.ui.base.MvpActivity;
import d.Ooo.OO.track.BaseTrackData;

import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.task.MeetNewTaskAActivity;

public final class TaskOpenClickListener implements View.OnClickListener {
    public final MeetNewTaskAActivity.TypedItem wrapper;
    public final MeetNewTaskAActivity activity;

    public TaskOpenClickListener(MeetNewTaskAActivity.TypedItem wrapper, MeetNewTaskAActivity meetNewTaskAActivity) {
        this.wrapper = wrapper;
        this.activity = meetNewTaskAActivity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewTaskAActivity.TypedItem wrapper = this.wrapper;
        MvpActivity mvpActivity = this.activity;
        String code = ((FunTassk) wrapper.data).getCode();
        BaseTrackData baseTrackData = CommonHelpers.newTrackData(code, "taskCode");
        baseTrackData.operateCode = "c000_task_cc";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        // Tab "2" separates this open click from the complete click in TaskCompleteClickListener,
        // which sends the same operate code with tab "1".
        baseTrackData.tab = String.valueOf(2);
        baseTrackData.relativeObj = code;
        ChatHelperKt.report(baseTrackData);
        // Reporting comes before this null check, so the event is sent even when the presenter is
        // null.
        TaskView taskView = (TaskView) mvpActivity.presenter;
        if (taskView != null) {
            taskView.getOpenTask(mvpActivity, (FunTassk) wrapper.data);
        }
    }
}
