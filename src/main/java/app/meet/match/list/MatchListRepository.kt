/*
 * Backs the match list with an in-memory snapshot of users who liked the current user, loaded from
 * the database when the repository is built. It also exposes network calls for likes, profile
 * previews and the like-me list. cacheUsers hands a fresh server list to MatchListUpdateTask on a
 * background executor. That task rewrites the database and then replaces users, so users can
 * change off the main thread.
 */
package app.meet.match.list

import com.melvalia.xmeet.bean.FunLikeMeRequest
import com.melvalia.xmeet.bean.LikeMatchActionRequest
import com.melvalia.xmeet.bean.LikeProfileRRequest
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.bean.LikeDataMapperKt
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import app.meet.contract.MeetUserModel
import app.image.TaskExecutor
import app.network.ApiServiceProvider
import app.ui.base.BaseModelImpl
import d.Ooo.OO.api.FunmeApi
import io.reactivex.Observable

class MatchListRepository : BaseModelImpl(), MeetUserModel {
    private val apiService by lazy { ApiServiceProvider.getService(FunmeApi::class.java) }
    fun getApi(): FunmeApi = apiService
    /**
     * Filled by a synchronous database query during construction, and later reassigned by
     * MatchListUpdateTask.
     */
    var users: Array<MeetUserShoowInfo> = UsersDatabase.database.messageDao().findLikeMe().map { LikeDataMapperKt.map2UserShowInfo(it) }.toTypedArray()

    /**
     * Ids come out in the same order as users, so they reflect the last snapshot assigned.
     */
    override fun getUserIds(): Array<Int> {
        return users.map { it.userId }.toTypedArray()
    }

    /**
     * Sends a LikeMatchActionRequest built from uid and action 3 for rid, and emits the server's
     * Boolean response.
     */
    override fun isUserLiked(uid: Int, rid: Int): Observable<FunmeBaseeResponse<Boolean>> {
        return apiService.submitMatchAction(LikeMatchActionRequest(uid, 3), rid)
    }

    override fun cacheUsers(list: List<MeetUserShoowInfo>) {
        // getInstance is called first and its result is discarded; the task then runs on
        // TaskExecutor's shared executor, so cacheUsers returns before the database is updated.
        TaskExecutor.getInstance()
        TaskExecutor.executor.execute(MatchListUpdateTask(list, this))
    }

    override fun getLikePreview(
        lid: Int,
        rid: Int
    ): Observable<FunmeBaseeResponse<LikeUserPrevviewInfo>> {
        return apiService.getUserProfile(LikeProfileRRequest(lid), rid)
    }

    override fun getUserList(rid: Int): Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> {
        return apiService.getLikeMe(FunLikeMeRequest(), rid);
    }
}
