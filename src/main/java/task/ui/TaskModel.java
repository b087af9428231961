/*
 * Network model behind TaskPresenter. Each TaskApi call builds a request and passes it, with the
 * current user's token, to the lazily created ApiService, then returns that service's Observable
 * without subscribing.
 */
package task.ui;

import com.melvalia.xmeet.bean.FunCompleteTaskRequest;
import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.main.feature.api.ApiService;
import app.friend.UserProfile;
import app.ui.base.BaseModelImpl;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TaskModel extends BaseModelImpl implements TaskApi {
    /**
     * Resolved on the first getApiService call; Kotlin's default lazy is synchronized, so
     * ServiceCreator runs once even across threads.
     */
    public final Lazy apiService = LazyKt.lazy(ApiServiceProvider.INSTANCE);


    // 任务模块
    @Override // task.ui.TaskApi
    public Observable<FunmeBaseeResponse<Object>> getCompleteTask(String taskCode) {
        // taskCode is the task code in the request body; the token goes as a separate argument.
        return getApiService().completeTask(new FunCompleteTaskRequest(taskCode), UserProfile.Companion.getInstance().getToken());
    }

    @Override // task.ui.TaskApi
    public Observable<FunmeBaseeResponse<Object>> checkIn() {
        // checkIn and getFetchDailyCheckIn send an empty FunmeBaseRequest. The token is read on
        // each call, so a changed login applies to the next request.
        return getApiService().checkIn(new FunmeBaseRequest(), UserProfile.Companion.getInstance().getToken());
    }

    @Override // task.ui.TaskApi
    public Observable<FunmeBaseeResponse<LikeDailyCheckkResponse>> getFetchDailyCheckIn() {
        return getApiService().getDailyCheckIn(new FunmeBaseRequest(), UserProfile.Companion.getInstance().getToken());
    }

    public final ApiService getApiService() {
        return (ApiService) this.apiService.getValue();
    }
}
