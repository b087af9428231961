package app.call

import app.friend.FriendManager
import app.friend.UserTimeTracker
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * State of Agora voice/video calls.
 */
class CallSession private constructor() {

    /**
     * Kotlin's default lazy is synchronized, so only one session is created even if threads race
     * on first access.
     */
    companion object {
        val instance by lazy {
            CallSession()
        }
    }

    /** Stores "callType_duration_time" as the last call record of the conversation with [userId]. */
    fun upDataLastCallRecord(userId: String, callType: Int, duration: Long) {
        // GlobalScope is not tied to any screen, so this returns before the update runs, and the
        // update outlives the caller.
        GlobalScope.launch {
            FriendManager.instance.updateConversationExt(userId) { ext: UserConversationExt ->
                ext.setLastCallRecord("${callType}_${duration}_${UserTimeTracker.instance.currentTime()}")
                ext
            }
        }
    }

    class NotifyListenersRunnable(
        val session: CallSession,
        val first: Int,
        val second: Int,
        val third: Int,
        val fourth: Int
    ) : Runnable {
        override fun run() {
            session.listeners.forEach { it.onLocationUpdate(first, second, third, fourth) }
        }
    }

    class PreviewInfoCallback(
        val campaignToken: String,
        val session: CallSession
    ) : (LikeUserPrevviewInfo, String) -> Unit {
        override fun invoke(info: LikeUserPrevviewInfo, token: String) {
            // A response carrying any other token is dropped, so only the matching campaign's info
            // is stored.
            if (token == campaignToken) {
                session.previewInfo = info
                session.listeners.forEach { it.onError() }
            }
        }
    }
}
