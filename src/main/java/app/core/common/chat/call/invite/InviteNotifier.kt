package app.core.common.chat.call.invite

import android.app.NotificationManager
import android.content.Context
import com.melvalia.xmeet.mvpframework.base.BaseApplication

/**
 * Notifications of call invites, one per inviting user (tagged with the user id).
 */
object InviteNotifier {
    const val NOTIFICATION_ID = 13

    /** The invite of [userId] was answered: its notification goes. */
    fun onAnswered(userId: String) {
        val nm = BaseApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.cancel(userId, NOTIFICATION_ID)
    }
}
