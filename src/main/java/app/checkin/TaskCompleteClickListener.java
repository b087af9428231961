/*
 * Click handler that reports a task-claim tracking event for the first unfinished task, closes the
 * completion activity, then hands that task to MeTaskManager for navigation.
 */
package app.checkin;

import android.view.View;

import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.dc.FunNewTaskComplleteActivity;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.MeTaskManager;
import app.friend.UserShowInfo;
import d.Ooo.OO.track.BaseTrackData;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * 任务完成按钮点击事件监听器
 */
public final class TaskCompleteClickListener implements View.OnClickListener {
    /**
     * Shared holder for the tracking source, read at click time so later updates are reported.
     */
    public final Ref.ObjectRef statisticsCode;
    /**
     * Must hold at least one task, otherwise get(0) throws IndexOutOfBoundsException on click.
     */
    public final ArrayList unFinishTasks;
    public final FunNewTaskComplleteActivity activity;

    public TaskCompleteClickListener(Ref.ObjectRef statisticsCode, ArrayList unFinishTasks, FunNewTaskComplleteActivity activity) {
        this.statisticsCode = statisticsCode;
        this.unFinishTasks = unFinishTasks;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String source = (String) statisticsCode.element;
        String code = ((FunTassk) unFinishTasks.get(0)).getCode();
        BaseTrackData trackData = CommonHelpers.newTrackData(source, "taskCode");
        trackData.entrance = source;
        trackData.operateCode = "c000_task_get_cc";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserShowInfo.companion, 1);
        trackData.tab = String.valueOf(2);
        // A task without a code is reported with an empty task code rather than null.
        trackData.taskCode = code == null ? "" : code;
        ChatHelperKt.reportEvent(trackData);
        // The activity is finished before navigation, but is still passed to navigateToTask.
        activity.finish();
        MeTaskManager manager = MeTaskManager.companion.getInstance();
        manager.navigateToTask(activity, (FunTassk) unFinishTasks.get(0));
    }
}
