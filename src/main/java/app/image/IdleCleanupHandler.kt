/*
 * On the queue's first idle moment, retries the IM login for a nonzero tracker user when IM is
 * enabled but not logged in or not connected. It then clears the stored notification data and
 * every shown notification, and posts a VisitMarker when the tracker's last stop is more than an
 * hour away.
 */
package app.image

import android.app.NotificationManager
import android.os.MessageQueue
import app.friend.ImManager
import app.obf.core.util.VisitMarker
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import org.greenrobot.eventbus.EventBus

class IdleCleanupHandler(val tracker: ForegroundTracker) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        ImManager.instance.run {
            if(imEnabled && (!isImLoggedIn || !isImConnected) && tracker.userId!=0){
                loginIm(tracker.userId.toString(), null)
            }
        }


        val prefs = BaseApplication.getAppContext().getSharedPreferences("NotificationData", android.content.Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.clear()
        editor.apply()

        val notificationManager = BaseApplication.getAppContext().getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()


        if (Math.abs(System.currentTimeMillis() - tracker.lastStopTime) > 1000 * 60 * 60) {
            EventBus.getDefault().post(VisitMarker())
        }
        // Returning false removes this handler from the queue after one run.
        return false
    }
}
