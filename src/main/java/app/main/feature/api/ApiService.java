package app.main.feature.api;

import com.melvalia.xmeet.bean.FunCompleteTaskRequest;
import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's task calls as the task screen makes them: claiming a task's reward and the
 * daily check-in (info and claim).
 */
public interface ApiService {
    @POST("/funme/api/v3/mission/receive")
    Observable<FunmeBaseeResponse<Object>> completeTask(@Body FunCompleteTaskRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v3/check_in/receive")
    Observable<FunmeBaseeResponse<Object>> checkIn(@Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v3/check_in/info")
    Observable<FunmeBaseeResponse<LikeDailyCheckkResponse>> getDailyCheckIn(@Body FunmeBaseRequest request, @Query("user_id") int user_id);
}
