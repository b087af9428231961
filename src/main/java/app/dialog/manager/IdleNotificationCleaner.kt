/*
 * A one-shot MessageQueue idle callback that empties the NotificationData preferences file and
 * cancels this app's posted notifications. Returning false from queueIdle unregisters it after its
 * first run.
 */
package app.dialog.manager

import android.app.NotificationManager
import android.content.Context
import android.os.MessageQueue

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.mvpframework.base.BaseApplication

// Once the main thread is idle, clears stored notification data and cancels every shown notification.
object IdleNotificationCleaner: MessageQueue.IdleHandler {
    val instance: IdleNotificationCleaner get() = this

    override fun queueIdle(): Boolean {
        // The value is never read, and this is a plain let rather than ?.let, so the block runs
        // every time.
        MeetMainActtivity.messageTabIndex.let {

            with(BaseApplication.appContext.getSharedPreferences("NotificationData", Context.MODE_PRIVATE).edit()) {
                clear()
                // apply writes to disk asynchronously.
                apply()
            }

            val notificationManager = BaseApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
        }
        return false
    }
}
