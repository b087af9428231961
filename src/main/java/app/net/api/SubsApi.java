/*
 * Declares three calls that POST the same body to the same endpoint; they differ only in the
 * reactive type and the response wrapper they return.
 */
package app.net.api;

import com.melvalia.xmeet.sub.api.FunmeResponseResult;
import com.melvalia.xmeet.sub.api.FunmeSubsBody;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.POST;
import retrofit2.http.Body;

/**
*
* 订阅 API
*
**/
public interface SubsApi {
    /**
     * The leading slash makes Retrofit resolve the path against the host of baseUrl, dropping any
     * path that baseUrl has.
     */
    @POST("/ISO1865003")
    Observable<FunmeResponseResult> subscribe(
            @Body FunmeSubsBody body
    );

    @POST("/ISO1865003")
    Single<FunmeResponseResult> subscribeRx(
            @Body FunmeSubsBody body
    );

    /** The same upload, answered in the common response wrapper (for RequestHelper). */
    @POST("/ISO1865003")
    Observable<FunmeBaseeResponse<FunmeResponseResult>> uploadOrder(
            @Body FunmeSubsBody body
    );
}
