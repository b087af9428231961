package app.api;

import com.melvalia.xmeet.bean.FunCompleteTaskRequest;
import com.melvalia.xmeet.bean.FunQuickTexttResponse;
import com.melvalia.xmeet.bean.FunRegisterRequest;
import com.melvalia.xmeet.bean.FunUploadConversationRequest;
import com.melvalia.xmeet.bean.LikeGetInspireAdRequest;
import com.melvalia.xmeet.bean.LikeLoginReesponse;
import com.melvalia.xmeet.bean.MeetBanRequest;
import com.melvalia.xmeet.bean.MeetBlackUserActtionRequest;
import com.melvalia.xmeet.bean.MeetConfigReesponse;
import com.melvalia.xmeet.bean.MeetGetInspireAAdResponse;
import com.melvalia.xmeet.bean.MeetPayMessageReadRequest;
import com.melvalia.xmeet.bean.MeetTaskResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import java.util.ArrayList;
import java.util.Map;

import d.Ooo.OO.api.FunmeApi;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app server's API as the chat, call, task and account screens call it: every FunmeApi call,
 * plus the names below for some of its endpoints.
 */
public interface ApiService extends FunmeApi {
    /**
     * The quick phrases stored under this name, e.g. "male_quick_text".
     */
    @POST("/funme/api/v1/config/copywriter/{name}")
    Observable<FunmeBaseeResponse<ArrayList<FunQuickTexttResponse>>> getQuickText(@Path(encoded = true, value = "name") String name, @Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * The switch stored under this key; its value is "true" when on.
     */
    @POST("/funme/api/v1/config/pair/{key}")
    Observable<FunmeBaseeResponse<MeetConfigReesponse>> getQuickSwitch(@Path(encoded = true, value = "key") String key, @Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/permission/restrict")
    Observable<FunmeBaseeResponse<Map<Integer, Long>>> checkBanStatus(@Body MeetBanRequest request, @Query("user_id") int user_id);

    /**
     * The user's newbie and daily missions, each with its done and received state.
     */
    @POST("/funme/api/v3/missions")
    Observable<FunmeBaseeResponse<MeetTaskResponse>> getTaskList(@Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v3/mission/receive")
    Observable<FunmeBaseeResponse<Object>> completeTask(@Body FunCompleteTaskRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/inspire_advertisement/home")
    Observable<FunmeBaseeResponse<MeetGetInspireAAdResponse>> getInspireAd(@Body LikeGetInspireAdRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/pay_message/read")
    Observable<FunmeBaseeResponse<Object>> markPayMessageRead(@Body MeetPayMessageReadRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/upload/conversation_entrance")
    Observable<FunmeBaseeResponse<Object>> uploadConversationEntrance(@Body FunUploadConversationRequest request, @Query("user_id") int user_id);

    /**
     * The chat screens' names for FunmeApi.blackListAction (action 1 blocks the user, 0 unblocks).
     */
    @POST("/funme/api/v1/black_list/action")
    Observable<FunmeBaseeResponse<Object>> blackUser(@Body MeetBlackUserActtionRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/black_list/action")
    Observable<FunmeBaseeResponse<Object>> blockUser(@Body MeetBlackUserActtionRequest request, @Query("user_id") int user_id);

    /**
     * The type string fills the {register_type} path segment.
     */
    @POST("/funme/api/v1/user/register/{register_type}")
    Observable<FunmeBaseeResponse<LikeLoginReesponse>> register(@Body FunRegisterRequest request, @Path("register_type") String type);
}
