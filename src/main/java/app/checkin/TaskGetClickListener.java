/*
 * Click handler that reports a task-claim tracking event and closes the completion activity
 * without opening any task.
 */
package app.checkin;

import android.view.View;

import com.melvalia.xmeet.dc.FunNewTaskComplleteActivity;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserShowInfo;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Ref;

/**
 * 领取任务点击事件监听器
 */
public final class TaskGetClickListener implements View.OnClickListener {
    /**
     * Holder whose element is read on each click, so the latest source value is reported.
     */
    public final Ref.ObjectRef statisticsCode;
    public final FunNewTaskComplleteActivity activity;

    public TaskGetClickListener(Ref.ObjectRef statisticsCode,
       FunNewTaskComplleteActivity activity) {
        this.statisticsCode = statisticsCode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String source = (String) statisticsCode.element;
        BaseTrackData trackData = CommonHelpers.newTrackData(source, "taskCode");
        trackData.entrance = source;
        trackData.operateCode = "c000_task_get_cc";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserShowInfo.companion, 1);
        // Tab 1 here, while the listeners that open a task report tab 2; no task code is set.
        trackData.tab = String.valueOf(1);
        ChatHelperKt.reportEvent(trackData);
        activity.finish();
    }
}
