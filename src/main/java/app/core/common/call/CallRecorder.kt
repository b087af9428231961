package app.core.common.call

import android.content.Context
import com.melvalia.xmeet.mvpframework.base.BaseApplication

/**
 * Keeps the last call this side answered (peer, channel, type 0 voice / 1 video), so it can still
 * be told after the app was closed during the call.
 */
object CallRecorder {
    private const val PREFS = "call_recorder"

    fun record(peerUserId: String, nickname: String, channelName: String, channelToken: String, type: Int) {
        BaseApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("peer_user_id", peerUserId)
            .putString("nickname", nickname)
            .putString("channel_name", channelName)
            .putString("channel_token", channelToken)
            .putInt("type", type)
            .putLong("answered_at", System.currentTimeMillis())
            .apply()
    }
}
