package app.main.core.api;

import com.melvalia.xmeet.bean.FunCallConfigResponse;
import com.melvalia.xmeet.bean.LikeCallConfigRequest;
import com.melvalia.xmeet.bean.MeetBlackUserActionRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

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
    Observable<FunmeBaseResponse<FunCallConfigResponse>> checkCallConfig(@Body LikeCallConfigRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/black_list/action")
    Observable<FunmeBaseResponse<Object>> blackUserAction(@Body MeetBlackUserActionRequest request, @Query("user_id") int user_id);
}
