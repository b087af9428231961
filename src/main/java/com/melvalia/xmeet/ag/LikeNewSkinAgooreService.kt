/*
 * Bound service that turns Messages sent through its binder into call notifications and
 * floating-window changes, all handled on the main thread. Codes 9 and 10 post notification 100,
 * titled with the CallSession nickname. Codes 11 and 12 swap the slot-0 floating view. Code 13
 * hides that view, 14 hides it and stops the service, and 15 and 16 post notification 12. While
 * the service is alive it also listens for EventBus NoticeMarker events to update the diamond
 * count on the floating view. onUnbind drops some queued messages and cuts the binder's link to
 * the handler, and onDestroy cancels both notifications and tears down slot 0.
 */
package com.melvalia.xmeet.ag

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import app.call.CallSession
import app.floatview.FloatViewManager
import app.floatview.FloatViewPresenter
import app.floatview.InCallFloatView
import app.floatview.VideoFloatView
import app.util.Logger2
import app.util.getAppString
import app.obf.core.util.NoticeMarker
import app.core.feature.state.CallState
import app.friend.UserProfile
import app.friend.Wallet
import app.gift.helper.GiftUtils
import com.melvalia.xmeet.ag.float_.MeetAgoreNotiffyReceiver
import com.melvalia.xmeet.ag.float_.MeetMyFloatPermisssionActivity
import com.funme.lite.R
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import java.lang.ref.WeakReference
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LikeNewSkinAgooreService : Service(), Handler.Callback {
    /**
     * Used as both the id and the name of the channel for notification 100, and as the log tag in
     * onDestroy.
     */
    val channelId = "AgoreService"

    /**
     * The binder initializer touches this lazy handler, so it is built along with the service. It
     * uses the main looper, so handleMessage runs on the UI thread whichever thread sent the
     * message.
     */
    val handler by lazy { Handler(Looper.getMainLooper(), this) }
    val binder = HandlerBinder(handler)

    /**
     * Returns true for every code. Unknown codes fall into the empty else and are ignored.
     */
    override fun handleMessage(msg: Message): Boolean {
        val version = android.os.Build.VERSION.SDK_INT
        when (msg.what) {
            9, 10 -> {
                // Codes 9 and 10 differ only in the last argument (1 or 2) and the content text.
                // The else branch cannot be reached, because the outer branch only admits 9 and
                // 10.
                val pendingIntent: PendingIntent? = when (msg.what) {
                    9 ->
                        MeetAgoreNotiffyReceiver.createPendingIntent(
                            this@LikeNewSkinAgooreService,
                            100,
                            1
                        )
                    10 ->
                        MeetAgoreNotiffyReceiver.createPendingIntent(
                            this@LikeNewSkinAgooreService,
                            100,
                            2
                        )
                    else ->
                        throw RuntimeException("unknown msg")
                }

                val builder = Notification.Builder(this@LikeNewSkinAgooreService)
                    .setContentTitle(CallSession.getInstance().nickname)
                    .setSmallIcon(R.drawable.a8g)
                    .setContentIntent(pendingIntent)

                when (msg.what) {
                    9 ->
                        builder.setContentText(getAppString(R.string.ayb))
                    10 ->
                        builder.setContentText(getAppString(R.string.awx))
                }

                // From Android O a channel is required. Registering the same id again on each
                // message does not create a second channel.
                if (version >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        channelId,
                        channelId,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                    builder.setChannelId(channelId)
                }

                val notY = builder.build()
                // FLAG_NO_CLEAR keeps the notification from being swept away by a user clear-all.
                // It is removed by id 100 in onDestroy.
                notY.flags = notY.flags or Notification.FLAG_NO_CLEAR

                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .notify(100, notY)
            }

            11, 12 -> {
                // Without overlay permission no view is shown. The permission screen opens
                // instead, and the message is not retried.
                if (GiftUtils.canDrawOverlays(this@LikeNewSkinAgooreService)) {
                    when (msg.what) {
                        11 -> {
                            // The current view is dismissed before the new one is assigned, so the
                            // old view leaves the window before the replacement is shown.
                            FloatViewManager.getInstance(0).dismiss(this)
                            FloatViewManager.getInstance(0).floatView = InCallFloatView(applicationContext)
                            FloatViewManager.getInstance(0).show(this)
                        }
                        12 -> {
                            FloatViewManager.getInstance(0).dismiss(this)
                            FloatViewManager.getInstance(0).floatView = VideoFloatView(applicationContext)
                            FloatViewManager.getInstance(0).show(this)
                        }
                    }
                } else {
                    MeetMyFloatPermisssionActivity.start(this)
                }
            }

            13 -> FloatViewManager.getInstance(0).dismiss(this)

            14 -> {
                FloatViewManager.getInstance(0).dismiss(this)
                // For a bound service, stopSelf ends it only once no clients remain bound.
                stopSelf()
            }

            // Codes 15 and 16 use id 12, the "default" channel, the app name as title and fixed
            // text. They differ only in the last argument passed to createPendingIntent.
            15, 16 -> {
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val pendingIntent: PendingIntent?
                when (msg.what) {
                    15 ->
                        pendingIntent =
                            MeetAgoreNotiffyReceiver.createPendingIntent(
                                this@LikeNewSkinAgooreService,
                                12,
                                1
                            )
                    16 ->
                        pendingIntent =
                            MeetAgoreNotiffyReceiver.createPendingIntent(
                                this@LikeNewSkinAgooreService,
                                12,
                                2
                            )
                    else ->
                        throw RuntimeException("unknown msg")
                }

                val builder = Notification.Builder(this@LikeNewSkinAgooreService)
                    .setContentTitle(getAppString(com.funme.lite.R.string.app_name))
                    .setContentText(getAppString(R.string.nx))
                    .setSmallIcon(R.drawable.a8g)
                    .setContentIntent(pendingIntent)

                // Notification channels are required from Android O on.
                if (version >= Build.VERSION_CODES.O) {
                    // Create channel
                    val channelId = NotificationChannel(
                        "default", "default",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    // Register channel
                    notificationManager.createNotificationChannel(channelId)
                    builder.setChannelId("default")
                }

                // Posting again with id 12 replaces the earlier notification instead of adding a
                // second one.
                notificationManager.notify(12, builder.build())
            }

            else -> {
            }
        }

        return true
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Every bind returns this same binder instance.
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // This registration is paired with unregister in onDestroy, so EventBus stops holding and
        // calling the service once it is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        Logger2.logInfo(channelId, "onDestroy")
        EventBus.getDefault().unregister(this)
        // stopService with an intent for this same class stops any started instance, alongside the
        // bound lifecycle.
        val intentDiamond = Intent(BaseApplication.getInstance(), LikeNewSkinAgooreService::class.java)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Both notification ids this service posts are cancelled, including the no-clear one with
        // id 100.
        notificationManager.cancel(12)
        notificationManager.cancel(100)

        stopService(intentDiamond)

        super.onDestroy()

        // Slot 0 dismisses its view, drops its window manager and view, and is then removed from
        // instances.
        FloatViewManager.getInstance(0).apply {
            dismiss(this@LikeNewSkinAgooreService)
            windowManager = null
            floatView = null
        }
        FloatViewManager.instances.delete(0)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Only codes 9, 10, 13 and 14 are removed from the queue, so messages 11, 12, 15 and 16
        // that are already queued still run. After clear, handlerRef.get() returns null, and a
        // client still holding the binder can no longer reach the handler.
        binder.handlerRef.get()?.removeMessages(9)
        binder.handlerRef.get()?.removeMessages(10)
        binder.handlerRef.get()?.removeMessages(13)
        binder.handlerRef.get()?.removeMessages(14)
        binder.handlerRef.clear()
        return super.onUnbind(intent)
    }

    class HandlerBinder(handler: Handler) : Binder() {
        /**
         * The handler is held weakly, so the binder alone does not keep it reachable.
         */
        val handlerRef = WeakReference<Handler>(handler)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWalletInfo(noticeMarker: NoticeMarker) {
        if (UserProfile.getInstance().userType() == 0) {
            if (FloatViewManager.getInstance(0).floatView is FloatViewPresenter) {
                val floatView = FloatViewManager.getInstance(0).floatView as FloatViewPresenter
                val totalDiamond = Wallet.getInstance().totalBalance()
                if (totalDiamond < abs(floatView.floatHeight) * 2 && !CallState.isBusy()) {
                    floatView.showDiamondCount(totalDiamond.toInt().toString())
                } else {
                    floatView.stopAnimation()
                }
            }
        }
    }

}
