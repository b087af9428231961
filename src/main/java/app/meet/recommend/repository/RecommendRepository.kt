/*
 * Supplies recommended users. Each list handed to the show, append and box callbacks is stored as
 * an array in a preference-backed cache. getRecommendUsers reads one cache back by scene number,
 * and loadRecommendUsers fetches a fresh list from the API service.
 */
package app.meet.recommend.repository

import d.Ooo.OO.api.FunmeApi
import app.data.db.PreferenceProperty
import app.friend.UserProfile
import app.meet.recommend.view.RecommendListView
import app.network.ApiServiceProvider
import app.ui.base.BaseModelImpl
import com.melvalia.xmeet.bean.MeetRecommendRequest
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import io.reactivex.Observable

class RecommendRepository : BaseModelImpl(),RecommendListView {
   private val service:FunmeApi by lazy {
       ApiServiceProvider.getService(FunmeApi::class.java)
   }

    init {
        UserProfile.getInstance().load()
    }

    /**
     * Three persisted caches, each defaulting to an empty array, so a read before any write
     * returns an empty list.
     */
    private var recommendCache by PreferenceProperty("keyRecommendCache", arrayOf<MeetUserShoowInfo>())
    private var recommendNearbyCache by PreferenceProperty("keyRecommendNearbyCache", arrayOf<MeetUserShoowInfo>())
    private var recommendNewbyCache by PreferenceProperty("keyRecommendNewCache", arrayOf<MeetUserShoowInfo>())

    override fun showRecommendList(list: MutableList<MeetUserShoowInfo>) {
        recommendNearbyCache = list.toTypedArray()
    }

    override fun appendRecommendList(list: MutableList<MeetUserShoowInfo>) {
        recommendCache = list.toTypedArray()
    }

    /**
     * Scene 1 reads what appendRecommendList stored and scene 2 what showRecommendList stored. Any
     * other value, such as 0 or 3, reads the showBoxList cache.
     */
    override fun getRecommendUsers(scene: Int):List<MeetUserShoowInfo> = when (scene) {
        1 -> recommendCache
        2 -> recommendNearbyCache
        else -> recommendNewbyCache

    }.asList()

    override fun loadRecommendUsers(meetRecommend: MeetRecommendRequest, scene: Int): Observable<FunmeBaseeResponse<MutableList<MeetUserShoowInfo>>> {
       // Only the exact algorithm "Algorithm_1" uses getRecommendUsers2; any other value uses
       // getRecommendUsers.
       return  if(meetRecommend.algorithm=="Algorithm_1"){
            service.getRecommendUsers2(meetRecommend, scene)
        }else {
            service.getRecommendUsers(meetRecommend, scene)
        }
    }

    override fun showBoxList(list: MutableList<MeetUserShoowInfo>) {
        recommendNewbyCache = list.toTypedArray()
    }
}
