package app.core.feature.api

import com.melvalia.xmeet.bean.LikeOfficialMomentListRequest
import com.melvalia.xmeet.bean.MeetMomentReesponse
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The server calls of the official account's profile.
 */
interface AppApi {

    /** One page of the official account's moments, from the cursor on (null for the first page). */
    @POST("/funme/api/v1/official/moments/views")
    fun getOfficialMomentViews(@Body request: LikeOfficialMomentListRequest, @Query("user_id") userId: Int): Observable<FunmeBaseeResponse<MeetMomentReesponse>>
}
