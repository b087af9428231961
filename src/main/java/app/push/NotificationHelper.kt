/*
 * Posts a system notification for a push message and records each message in the
 * "NotificationData" shared preferences, keyed by a millisecond timestamp. On Android O and later
 * it first creates the "default" channel. On M and later, when more than 30 messages are already
 * stored, it posts one group summary with a message count under the fixed id 12. Otherwise it
 * posts a single notification, with a big picture when a bitmap is given. Every notification
 * carries a tap intent to jumpIntent and a delete intent to a broadcast receiver. The delete
 * intent holds the message's preference key and a "group" or "single" type.
 */
package app.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import app.util.getAppStringFormatted
import app.util.logInfo
import app.util.logInfoTagged
import com.funme.lite.R
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.pu.MeetMyCancelNotiifyReceiver

class NotificationHelper {
    companion object{
        fun showNotification(title:String,message: String, jumpIntent: Intent,bitmap:Bitmap?) {
            // Placeholder only; replaced below by the timestamp-derived id, or by 12 on the
            // summary path.
            var myNotiID = -1
            val sdk = Build.VERSION.SDK_INT
            val mNotificationManager = BaseApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android O, and creating one whose id already exists does
            // not add a second channel, so running this on every call is harmless.
            if (sdk >= Build.VERSION_CODES.O) {
                mNotificationManager.createNotificationChannel(
                    NotificationChannel(
                        "default",
                        "默认通知",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
            // The number of entries here decides below whether to post a summary instead of a
            // single notification.
            val mSharePreferences = BaseApplication.getAppContext().getSharedPreferences("NotificationData", 0)
            val edit = mSharePreferences.edit()
            // One value serves as the preference key and, narrowed to Int, as the request code and
            // notification id. toInt() keeps only the low 32 bits of the millisecond count, so the
            // id can be negative, and two calls in the same millisecond share it.
            val notificationId = System.currentTimeMillis().toString()
            myNotiID = notificationId.toLong().toInt()

            // The "key" extra carries this message's preference key to the receiver that handles
            // the dismissal.
            val intent = Intent(BaseApplication.getAppContext(), MeetMyCancelNotiifyReceiver::class.java)
            intent.putExtra("key", notificationId.toString())
            // FLAG_IMMUTABLE only exists from M, so it is added just there; FLAG_ONE_SHOT lets the
            // tap intent be sent once.
            val pendingIntent = PendingIntent.getActivity(
                BaseApplication.getAppContext(), myNotiID, jumpIntent, if (sdk >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT
            )
            var notification: Notification? = null
            if (sdk >= Build.VERSION_CODES.M) {
                // activeNotifications is only available from M, which is why the whole grouping
                // path sits inside this check.
                val list = mNotificationManager.activeNotifications
                var notificationsList = arrayListOf<StatusBarNotification>()
                for (statusBarNotification in list) {
                    if (statusBarNotification.packageName == BaseApplication.getAppContext().packageName) {
                        notificationsList.add(statusBarNotification)
                    }
                }
                // The size is read before this message is stored. For example, 45 entries shows
                // "45" and 120 entries shows "99+".
                if (mSharePreferences.all.size > 30) {
                    val count =
                        if (mSharePreferences.all.size > 99) "99+"
                        else mSharePreferences.all.size.toString()
                    // cancelAll runs once per active notification of this package, so nothing is
                    // cancelled when none are active.
                    for (i in notificationsList.indices) {
                        logInfoTagged(this,"Notification",notificationsList[i].toString())
                        mNotificationManager.cancelAll()
                    }
                    intent.putExtra("type", "group")
                    // Fixed request code 12 and notification id 12 make each new summary replace
                    // the previous one instead of stacking.
                    val deleteIntent = PendingIntent.getBroadcast(
                        BaseApplication.getAppContext(),
                        12, intent,
                        if (sdk >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT
                    )
                    notification =
                        NotificationCompat.Builder(BaseApplication.getAppContext(), "default")
                            .setSmallIcon(R.mipmap.ic_logo)
                            .setContentText(getAppStringFormatted(R.string.abs, count))
                            .setAutoCancel(true)
                            .setContentTitle(
                                BaseApplication.getAppContext()
                                    .getResources()
                                    .getString(com.funme.lite.R.string.app_name)
                            )
                            .setGroupSummary(true)
                            .setGroup("com.funme.lite_IM")
                            .setContentIntent(pendingIntent)
                            .setDeleteIntent(deleteIntent).build()
                    // The message is still recorded on this path, so the stored count keeps
                    // growing while summaries are shown.
                    edit.putString(notificationId, message)
                    edit.apply()
                    myNotiID = 12
                    mNotificationManager.notify(myNotiID, notification)
                    // Returning here skips the single-notification path below.
                    return
                }
            }
            // Devices below M always reach this path, because the count check never runs there.
            intent.putExtra("type", "single")
            // A request code from the truncated timestamp gives each single notification its own
            // delete intent instead of updating an earlier one.
            val deleteIntent = PendingIntent.getBroadcast(
                BaseApplication.getAppContext(),
                notificationId.toLong().toInt(), intent,
                if (sdk >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT
            )
            // With no bitmap the notification stays null and the plain builder below supplies it.
            // With a bitmap, the image is both the large icon and the big picture, and
            // bigLargeIcon(null) hides the large icon in the expanded view.
            if (bitmap == null) {
                notification = null
            } else {
                notification = NotificationCompat.Builder(
                    BaseApplication.getAppContext(),
                    "default"
                ).setContentTitle(title)
                    .setContentText(message).setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_logo).setLargeIcon(bitmap).setStyle(
                        NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                            .bigLargeIcon(null)
                    )
                    .setAutoCancel(true).setContentIntent(pendingIntent)
                    .setDeleteIntent(deleteIntent).build()
            }
            if (notification == null) {
                notification =
                    NotificationCompat.Builder(BaseApplication.getAppContext(), "default")
                        .setContentTitle(title).setContentText(message)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_logo).setAutoCancel(true).setContentIntent(
                            pendingIntent
                        ).setDeleteIntent(deleteIntent).build()
            }
            edit.putString(notificationId, message)
            edit.apply()
            // Each message is posted under its own truncated-timestamp id, so it shows as a
            // separate entry.
            mNotificationManager.notify(myNotiID, notification)
            logInfo(this,"push")
        }
    }
}
