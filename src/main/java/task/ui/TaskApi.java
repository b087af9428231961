package task.ui;

import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

/**
 * Network calls for daily check-in and tasks; TaskPresenter subscribes to each returned Observable.
 */
public interface TaskApi extends BaseModel {
    // 每日签到模块
    Observable<FunmeBaseeResponse<LikeDailyCheckkResponse>> getFetchDailyCheckIn();
    Observable<FunmeBaseeResponse<Object>> checkIn();
    // 任务模块
    Observable<FunmeBaseeResponse<Object>> getCompleteTask(String taskCode);
}
