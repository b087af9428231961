package task.ui;

import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import f.O.g_2;

/**
 * Network calls for daily check-in and tasks; TaskPresenter subscribes to each returned g_2.
 */
public interface TaskApi extends BaseModel {
    // 每日签到模块
    g_2<FunmeBaseeResponse<LikeDailyCheckkResponse>> getFetchDailyCheckIn();
    g_2<FunmeBaseeResponse<Object>> checkIn();
    // 任务模块
    g_2<FunmeBaseeResponse<Object>> getCompleteTask(String str);
}
