/*
 * Click handler for the task popup that reports a popup tracking event with tab 2, then asks the
 * activity's presenter to open the detail for the stored task code.
 */
package app.checkin;

import android.view.View;

import com.melvalia.xmeet.dc.FunNewTaskComplleteActivity;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserShowInfo;
import d.Ooo.OO.track.BaseTrackData;

/**
 * 任务弹窗点击事件监听器
 */
public final class TaskPopupClickListener implements View.OnClickListener {
    public final FunNewTaskComplleteActivity activity;
    /**
     * Task code passed unchanged to openTaskDetail.
     */
    public final String code;

    public TaskPopupClickListener(FunNewTaskComplleteActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_task_popup_cc";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserShowInfo.companion, 1);
        trackData.tab = String.valueOf(2);
        ChatHelperKt.reportEvent(trackData);
        // The activity stays open; with no presenter attached only the tracking event is sent.
        TaskPopupView presenter = (TaskPopupView) activity.presenter;
        if (presenter != null) {
            presenter.openTaskDetail(code);
        }
    }
}
