/*
 * Data source for the like/match screen. It reads users who liked the current user from the local
 * database and passes like actions and match requests to the network API. The API service is
 * created lazily on the first getApi call and reused after that.
 */
package app.meet.like.match

import com.melvalia.xmeet.bean.FunMatchRequest
import com.melvalia.xmeet.bean.LikeMatchActionRequest
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.bean.LikeDataMapperKt
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import app.match.api.MatchApi
import app.network.ApiServiceProvider
import app.ui.base.BaseModelImpl
import d.Ooo.OO.api.FunmeApi
import io.reactivex.Observable

class MatchLikeRepository : BaseModelImpl(), MatchApi {
    private val apiService by lazy { ApiServiceProvider.getService(FunmeApi::class.java) }

    /**
     * Queries the database on the calling thread. Each findLikeMe row is mapped to display info in
     * query order, and an empty table gives an empty array.
     */
    override fun getUsers(): Array<MeetUserShoowInfo> {
        return UsersDatabase.database.messageDao().findLikeMe().map { LikeDataMapperKt.map2UserShowInfo(it) }.toTypedArray()
    }

    private val relationDao by lazy { UsersDatabase.database.giftDao }

    fun getApi(): FunmeApi = apiService

    override fun likeUser(
        req: LikeMatchActionRequest,
        uId: Int
    ): Observable<FunmeBaseeResponse<Boolean>> {

        // The request and uId are passed unchanged, and the returned Observable is cold until
        // subscribed.
        return getApi().submitMatchAction(req,uId)
    }

    override fun fetchMatches(
        req: FunMatchRequest,
        uId: Int
    ): Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> {
        return if(req.algorithm == "Algorithm_1")
            getApi().getMatches(req,uId)
        else getApi().getMatches(req,uId)
    }
}
