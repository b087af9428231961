package app.main.core.api;

import com.melvalia.xmeet.bean.FunCallConfiggResponse;
import com.melvalia.xmeet.bean.LikeCallConfiigRequest;
import com.melvalia.xmeet.bean.MeetBlackUserActtionRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.api.ApiService;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's API as the greeting (accost) screens call it: every ApiService call, plus the
 * names below for two of its endpoints (FunmeApi.getCallConfig and FunmeApi.blackListAction).
 */
public interface UserApi extends ApiService {
    @POST("/funme/api/v1/user/call_config")
    Observable<FunmeBaseeResponse<FunCallConfiggResponse>> checkCallConfig(@Body LikeCallConfiigRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/black_list/action")
    Observable<FunmeBaseeResponse<Object>> blackUserAction(@Body MeetBlackUserActtionRequest request, @Query("user_id") int user_id);
}
