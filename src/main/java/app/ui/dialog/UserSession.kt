/*
 * Holds the user's attribution and invite fields, each persisted through PrefDelegate under its
 * own key and default, and acts on them. postEntranceState reads the post_entrance remote config
 * into the entrance LiveData. uploadUserSource sends the media source, campaign and attribution
 * status for the profile's user. The companion keeps one lazily created shared instance plus entry
 * points for Java callers.
 */
package app.ui.dialog

import androidx.lifecycle.MutableLiveData
import d.Ooo.OO.api.FunmeApi
import app.chat.callback.launchRequest
import app.config2.FeatureRegistry
import app.friend.UserProfile
import app.network.ApiServiceProvider
import app.util.PrefDelegate
import com.melvalia.xmeet.bean.LikeUploadUserSourceRequest
import kotlin.reflect.KProperty

class UserSession {

    var userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)
    var media_source: String by PrefDelegate("FunMe_ME_KEY_BUYCHANNEL", "")
    var campaign: String by PrefDelegate("FunMe_ME_KEY_CAMPAIGN", "")
    var af_status: String by PrefDelegate("FunMe_ME_KEY_AF_STATUS", "")
    @JvmField val userFromPref = PrefDelegate("FunMe_ME_KEY_USER_FROM", "0")
    var userFrom: String by userFromPref
    var inviteId: String by PrefDelegate("FunMe_ME_INVITE_ID", "")
    var inviteCode: String by PrefDelegate("FunMe_ME_INVITE_CODE", "")


    /**
     * 出入口
     */
    @Synchronized
    fun postEntranceState(nullable: Boolean = false) {
        postEntranceLiveData()
        if (nullable) {
            return
        }
    }

    /**
     * 出入口
     */
    private fun postEntranceLiveData() {
        val entranceLiveData: MutableLiveData<Int> = FeatureRegistry.getRemoteConfig().entranceLiveData
        // A missing or non-numeric value posts 1. For example, "0" posts 0 and "abc" posts 1.
        val state = FeatureRegistry.getRemoteConfig().getString("post_entrance")?.toIntOrNull() ?: 1
        // postValue lets this run off the main thread; observers get the value later on the main
        // thread.
        entranceLiveData.postValue(state)

        FeatureRegistry.flagLiveData.postValue(FeatureRegistry.isShow937Entrance())
    }


    /**
     * 上传归因渠道
     */
    fun uploadUserSource() {
        // Nothing is sent while the profile user id is 0. The request result goes to
        // IgnoreResultCallback, so it is dropped.
        if (UserProfile.getInstance().userId6 == 0) return
        ApiServiceProvider.getService(FunmeApi::class.java)
            .uploadSource(
                LikeUploadUserSourceRequest(
                    media_source,
                    campaign,
                    af_status
                ), UserProfile.getInstance().userId6
            ).launchRequest(null, false, IgnoreResultCallback)
    }

    companion object {
        /**
         * The stored properties in declaration order, which Java callers pass to the delegates:
         * user id, media source, campaign, attribution status, user-from, invite id, invite code.
         */
        @JvmField
        val PROPERTIES: Array<KProperty<Any?>> = arrayOf(
            UserSession::userId, UserSession::media_source, UserSession::campaign,
            UserSession::af_status, UserSession::userFrom, UserSession::inviteId,
            UserSession::inviteCode
        )

        /**
         * postEntranceState in the form Java callers use for its default argument: bit 1 of mask
         * takes the default in place of nullable.
         */
        @JvmStatic
        fun `refresh$default`(session: UserSession, nullable: Boolean, mask: Int) =
            session.postEntranceState(if (mask and 1 != 0) false else nullable)

        /** The session's stored user id, in the form Java callers use. */
        @JvmStatic
        fun getUserId7(session: UserSession): Int = session.userId

        private var instance: UserSession? = null
        private val lock = Any()

        /**
         * This is double-checked creation. The outer null check skips the lock once an instance
         * exists, and the inner check stops two threads that both passed the outer check from each
         * constructing one.
         */
        fun getInstance(): UserSession {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = UserSession()
                    }
                }
            }
            return instance!!
        }
    }
}
