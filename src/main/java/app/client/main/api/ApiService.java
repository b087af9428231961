package app.client.main.api;

import com.melvalia.xmeet.bean.FunPunishmentInfoResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server call the post editor makes before opening: until when the user is barred from
 * posting moments.
 */
public interface ApiService {
    @POST("/funme/api/v1/violation/punishment_info")
    Observable<FunmeBaseeResponse<FunPunishmentInfoResponse>> getRecommend(@Body FunmeBaseRequest request, @Query("user_id") int user_id);
}
