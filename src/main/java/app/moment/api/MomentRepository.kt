package app.moment.api

import app.data.db.PreferenceProperty
import app.moment.data.MomentDataSource
import com.melvalia.xmeet.bean.FunUserMomentRequest
import com.melvalia.xmeet.bean.LikeOfficialMomentListRequest
import com.melvalia.xmeet.bean.LikeOfficialMomentRequest
import com.melvalia.xmeet.bean.MeetMoment
import com.melvalia.xmeet.bean.MeetMomentResponse
import com.melvalia.xmeet.bean.MeetMomentSquareRequest
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse
import io.reactivex.Observable
import kotlin.collections.toList

/**
 * The three moment lists persist through PreferenceProperty under fixed keys and read back as
 * empty when nothing is stored. New moments use keyNewCache, cached moments use keySquareCache,
 * and draft moments use keyNearCache.
 */
class MomentRepository : MomentApi(), MomentDataSource {
    private var userSquareCache: Array<MeetMoment> by PreferenceProperty("keySquareCache", emptyArray())
    private var userNearCache: Array<MeetMoment> by PreferenceProperty("keyNearCache", emptyArray())
    private var userNewCache: Array<MeetMoment> by PreferenceProperty("keyNewCache", emptyArray())


    override fun getMoments(): List<MeetMoment> {
        return userNewCache.toList()
    }

    override fun cachedMoments(): List<MeetMoment> {
        return userSquareCache.toList()

    }

    override fun getDraftMoments(): List<MeetMoment> {
        return userNearCache.toList()
    }

    override fun setCachedMoments(moment: List<MeetMoment>) {
        // Each setter replaces the whole stored list with a new array; nothing is merged with the
        // previous contents.
        userSquareCache = moment.toTypedArray()
    }

    override fun setMoments(moment: List<MeetMoment>) {
        userNewCache = moment.toTypedArray()
    }

    override fun setDraftMoments(moment: List<MeetMoment>) {
        userNearCache = moment.toTypedArray()
    }

    /**
     * The network methods hand straight through to getService() and do not read or write the
     * preference caches.
     */
    override fun likeOfficialMoment(body: LikeOfficialMomentRequest, type: Int): Observable<FunmeBaseResponse<MeetMoment>> {
        return getService().getOfficialMoment(body, type)
    }

    override fun requestUserMoments(body: FunUserMomentRequest, page: Int): Observable<FunmeBaseResponse<MeetMomentResponse>> {
        return getService().getMomentViews(body, page)
    }

    override fun requestOfficialMoments(body: LikeOfficialMomentListRequest, page: Int): Observable<FunmeBaseResponse<MeetMomentResponse>> {
        return getService().getOfficialMomentViews(body, page)
    }

    override fun requestSquareMoments(body: MeetMomentSquareRequest, page: Int): Observable<FunmeBaseResponse<MeetMomentResponse>> {
        return getService().getMomentPlaza(body, page)
    }


}
