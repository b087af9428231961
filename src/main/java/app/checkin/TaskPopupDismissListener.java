/*
 * Click handler that dismisses the task popup: it reports the same popup operate code as
 * TaskPopupClickListener but with tab 1, then finishes the activity.
 */
package app.checkin;

import android.view.View;

import com.melvalia.xmeet.dc.FunNewTaskComplleteActivity;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserShowInfo;
import d.Ooo.OO.track.BaseTrackData;

/**
 * 任务弹窗关闭事件监听器
 */
public final class TaskPopupDismissListener implements View.OnClickListener {
    public final FunNewTaskComplleteActivity activity;

    public TaskPopupDismissListener(FunNewTaskComplleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_task_popup_cc";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserShowInfo.companion, 1);
        // Only the tab value, 1 here and 2 in TaskPopupClickListener, tells the two popup clicks
        // apart in tracking.
        trackData.tab = String.valueOf(1);
        ChatHelperKt.reportEvent(trackData);
        activity.finish();
    }
}
