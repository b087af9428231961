/*
 * Keeps three lists of moments in properties delegated to PreferenceProperty, each under its own
 * key with an empty array as default. It exposes them through the MomentDataSource getters and
 * setters. The lists are stored as arrays and turned back into new lists on each read. Network
 * requests go to the service from getService(), and they share no state with the stored lists.
 */
package app.moment.api

import app.data.db.PreferenceProperty
import app.moment.data.MomentDataSource
import com.melvalia.xmeet.bean.FunUserMomentRequest
import com.melvalia.xmeet.bean.LikeOfficialMomentListRequest
import com.melvalia.xmeet.bean.LikeOfficialMomentRequest
import com.melvalia.xmeet.bean.MeetMomeent
import com.melvalia.xmeet.bean.MeetMomentReesponse
import com.melvalia.xmeet.bean.MeetMomentSquareRequest
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import io.reactivex.Observable
import kotlin.collections.toList

class MomentRepository : MomentApi(), MomentDataSource {
    /**
     * The getter and setter pairs do not follow these property names: getMoments and setMoments
     * use keyNewCache, cachedMoments and setCachedMoments use keySquareCache, and the draft pair
     * uses keyNearCache.
     */
    private var userSquareCache: Array<MeetMomeent> by PreferenceProperty("keySquareCache", emptyArray())
    private var userNearCache: Array<MeetMomeent> by PreferenceProperty("keyNearCache", emptyArray())
    private var userNewCache: Array<MeetMomeent> by PreferenceProperty("keyNewCache", emptyArray())


    override fun getMoments(): List<MeetMomeent> {
        // toList builds a new list, so changing the returned list leaves the stored array
        // unchanged.
        return userNewCache.toList()
    }

    override fun cachedMoments(): List<MeetMomeent> {
        return userSquareCache.toList()

    }

    override fun getDraftMoments(): List<MeetMomeent> {
        return userNearCache.toList()
    }

    override fun setCachedMoments(moment: List<MeetMomeent>) {
        // Each setter replaces the whole stored value; an empty list stores an empty array, the
        // same as the default.
        userSquareCache = moment.toTypedArray()
    }

    override fun setMoments(moment: List<MeetMomeent>) {
        userNewCache = moment.toTypedArray()
    }

    override fun setDraftMoments(moment: List<MeetMomeent>) {
        userNearCache = moment.toTypedArray()
    }

    /**
     * The network methods hand straight through to getService() and do not read or write the
     * preference caches.
     */
    override fun likeOfficialMoment(body: LikeOfficialMomentRequest, type: Int): Observable<FunmeBaseeResponse<MeetMomeent>> {
        return getService().getOfficialMoment(body, type)
    }

    /**
     * The page number is passed as its own argument beside the request body, as in the other two
     * list requests.
     */
    override fun requestUserMoments(body: FunUserMomentRequest, page: Int): Observable<FunmeBaseeResponse<MeetMomentReesponse>> {
        return getService().getMomentViews(body, page)
    }

    override fun requestOfficialMoments(body: LikeOfficialMomentListRequest, page: Int): Observable<FunmeBaseeResponse<MeetMomentReesponse>> {
        return getService().getOfficialMomentViews(body, page)
    }

    override fun requestSquareMoments(body: MeetMomentSquareRequest, page: Int): Observable<FunmeBaseeResponse<MeetMomentReesponse>> {
        return getService().getMomentPlaza(body, page)
    }


}
