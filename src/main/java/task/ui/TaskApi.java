package task.ui;

import com.melvalia.xmeet.bean.LikeDailyCheckResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

/**
 * Network calls for daily check-in and tasks; TaskPresenter subscribes to each returned Observable.
 */
public interface TaskApi extends BaseModel {
    // 每日签到模块
    Observable<FunmeBaseResponse<LikeDailyCheckResponse>> getFetchDailyCheckIn();
    Observable<FunmeBaseResponse<Object>> checkIn();
    // 任务模块
    Observable<FunmeBaseResponse<Object>> getCompleteTask(String taskCode);
}
