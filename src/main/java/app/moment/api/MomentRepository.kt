package app.moment.api

import app.data.db.PreferenceProperty
import app.moment.data.MomentDataSource
import com.melvalia.xmeet.bean.FunUserMomenntRequest
import com.melvalia.xmeet.bean.LikeOfficialMomenntListRequest
import com.melvalia.xmeet.bean.LikeOfficialMommentRequest
import com.melvalia.xmeet.bean.MeetMomeent
import com.melvalia.xmeet.bean.MeetMomentReesponse
import com.melvalia.xmeet.bean.MeetMomentSquaareRequest
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import f.O.g_2
import i.n.e_2

/**
 * The three moment lists persist through PreferenceProperty under fixed keys and read back as
 * empty when nothing is stored. New moments use keyNewCache, cached moments use keySquareCache,
 * and draft moments use keyNearCache.
 */
class MomentRepository : MomentApi(), MomentDataSource {
    private var userSquareCache: Array<MeetMomeent> by PreferenceProperty("keySquareCache", emptyArray())
    private var userNearCache: Array<MeetMomeent> by PreferenceProperty("keyNearCache", emptyArray())
    private var userNewCache: Array<MeetMomeent> by PreferenceProperty("keyNewCache", emptyArray())


    override fun getMoments(): List<MeetMomeent> {
        return e_2.d(userNewCache)
    }

    override fun getCachedMoments(): List<MeetMomeent> {
        return e_2.d(userSquareCache)

    }

    override fun getDraftMoments(): List<MeetMomeent> {
        return e_2.d(userNearCache)
    }

    override fun setCachedMoments(moment: List<MeetMomeent>) {
        // Each setter replaces the whole stored list with a new array; nothing is merged with the
        // previous contents.
        userSquareCache = moment.toTypedArray()
    }

    override fun setMoments(moment: List<MeetMomeent>) {
        userNewCache = moment.toTypedArray()
    }

    override fun setDraftMoments(moment: List<MeetMomeent>) {
        userNearCache = moment.toTypedArray()
    }

    /**
     * The network methods hand straight through to service() and do not read or write the
     * preference caches.
     */
    override fun getOfficialMoment(body: LikeOfficialMommentRequest, type: Int): g_2<FunmeBaseeResponse<MeetMomeent>> {
        return service().getOfficialMoment(body, type)
    }

    override fun getUserMoments(body: FunUserMomenntRequest, page: Int): g_2<FunmeBaseeResponse<MeetMomentReesponse>> {
        return service().getUserMoments(body, page)
    }

    override fun getOfficialMoments(body: LikeOfficialMomenntListRequest, page: Int): g_2<FunmeBaseeResponse<MeetMomentReesponse>> {
        return service().getOfficialMoments(body, page)
    }

    override fun getSquareMoments(body: MeetMomentSquaareRequest, page: Int): g_2<FunmeBaseeResponse<MeetMomentReesponse>> {
        return service().getSquareMoments(body, page)
    }


}
