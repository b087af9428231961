/*
 * Click handler like TaskCompleteClickListener but for the second unfinished task: it reports a
 * task-claim tracking event with tab 2, closes the completion activity and navigates to that task
 * through MeTaskManager.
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
 * 未完成任务领取点击事件监听器
 */
public final class TaskFirstGetClickListener implements View.OnClickListener {
    public final Ref.ObjectRef statisticsCode;
    /**
     * Must hold at least two tasks; index 1 is the one reported and navigated to, and a shorter
     * list makes get(1) throw IndexOutOfBoundsException.
     */
    public final ArrayList unFinishTasks;
    public final FunNewTaskComplleteActivity activity;

    public TaskFirstGetClickListener(Ref.ObjectRef statisticsCode,
        ArrayList unFinishTasks,
        FunNewTaskComplleteActivity activity) {
        this.statisticsCode = statisticsCode;
        this.unFinishTasks = unFinishTasks;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The source is read from the shared holder at click time and used both to build the track
        // data and as its entrance.
        String source = (String) statisticsCode.element;
        String code = ((FunTassk) unFinishTasks.get(1)).getCode();

        BaseTrackData trackData = CommonHelpers.newTrackData(source, "taskCode");
        trackData.entrance = source;
        trackData.operateCode = "c000_task_get_cc";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserShowInfo.companion, 1);
        trackData.tab = String.valueOf(2);
        trackData.taskCode = code == null ? "" : code;
        ChatHelperKt.reportEvent(trackData);
        activity.finish();
        MeTaskManager manager = MeTaskManager.companion.getInstance();
        manager.navigateToTask(activity, (FunTassk) unFinishTasks.get(1));
    }
}
