/*
 * Queues in-app alert banners for pushes and shows them one at a time over the foreground
 * BaseActivity. enqueueAlert starts a Worker2 thread if none is alive, puts the message on its
 * like, visit or general alert queue, and then calls showPendingAlert. showPendingAlert does
 * nothing in three cases: a banner view is already present, the internal-push preference is off,
 * or one of several launch or purchase screens is in front. Otherwise it dequeues the next message
 * (alert queue first, then like, then visit), reports a show event and calls showAlert with a
 * type-specific click listener. This object is passed to showAlert as the ViewController, so its
 * onClose reports the close and posts a delayed runnable on the main looper.
 */
package app.push

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import app.chat.callback.reportTrack
import app.data.db.PreferenceProperty
import app.image.ForegroundTracker
import app.res.IdRes2
import d.Ooo.OO.track.BaseTrackData
import app.ui.base.BaseActivity
import app.ui.view.ActivityHolder
import app.ui.view.ViewController
import com.funme.lite.R
import com.melvalia.xmeet.launcher.FunLauncherAActivity
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.pack.ui.MeetNewVipCardInnfoActivity
import com.melvalia.xmeet.pay.view.FunNewBuyDialoogActivity
import com.melvalia.xmeet.pay.view.MeetNewOneTimeBuyDDialogActivity
import com.melvalia.xmeet.pay.view.newUser.FunNewSkinNewGifttPackActivity
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity
import java.lang.ref.WeakReference

object PushNotifier : ViewController {


    override fun onClose() {
        // Runs on the main looper 300 ms after the banner closes.
        handler.postDelayed(PushCallbackNoOp.instance,300)
        val trackData = BaseTrackData()
        trackData.operateCode = "t000_ntfc_in_close"
        reportTrack(trackData)
    }


    /**
     * Assigned only inside enqueueAlert and replaced there when the thread is no longer alive.
     * Replacing it also replaces its queues, so messages left in the old ones are no longer read.
     * showPendingAlert reads it without an init check, so it throws if called before the first
     * enqueueAlert.
     */
    private lateinit var worker: Worker2
    private val lock = Any()

    /**
     * Persisted switch, true by default. When false, enqueueAlert drops messages and
     * showPendingAlert shows nothing.
     */
    private val internalPushPref = PreferenceProperty("keyNeedInternalPush", true)
    private var needPush by internalPushPref


    /**
     * Returns null when the foreground activity is not a BaseActivity, and a null result blocks
     * showing.
     */
    fun currentActivity(): BaseActivity? =
        ForegroundTracker.getInstance(BaseApplication.getAppContext()).currentActivity as? BaseActivity


    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun showPendingAlert() {
        val reference: WeakReference<Activity>? = ActivityHolder.activityRef
        // A view with the banner id in the held activity means a banner is already on screen, so
        // no message is taken from the queues.
        var exis = reference?.get()?.findViewById<View>(IdRes2.ll_alert_bg) != null
        if (!exis && (currentActivity() !is FunLauncherAActivity &&
                        currentActivity() !is FunNewSkinNewGifttPackActivity&&
                        currentActivity() !is MeetNewVipCardInnfoActivity&&
                        currentActivity() !is MeetNewOneTimeBuyDDialogActivity&&
                        currentActivity() !is FunNewBuyDialoogActivity &&
                        currentActivity() !is LikeGetGemsAActivity && currentActivity() != null && needPush)) {
            val worker1 = worker
            // Priority is alert, then like, then visit. With one like and one alert waiting, the
            // alert shows now and the like waits for a later call.
            val message1 = when {
                worker1.alertQueue.hasMessages() -> worker1.alertQueue.dequeue()
                worker1.likeQueue.hasMessages() -> worker1.likeQueue.dequeue()
                worker1.visitQueue.hasMessages() -> worker1.visitQueue.dequeue()
                else -> null
            }
            // A null message (all queues empty) or an unlisted type matches no branch. A dequeued
            // message that hits an early return below is neither shown nor requeued.
            when (message1?.type) {
                5 -> {
                    val trackData = BaseTrackData()
                    trackData.operateCode = "f000_ntfc_in_show"
                    trackData.statisticsObj = "4"
                    reportTrack(trackData)
                    currentActivity()?.showAlert(message1.text, message1.intent,PushTrackClickListener.instance,this)
                }
                3 -> {
                    // Every type except 5 is suppressed while the main screen's message tab is
                    // selected.
                    if (currentActivity() is MeetMainActtivity) {
                        val meetMainActtivity = currentActivity() as MeetMainActtivity
                        if (meetMainActtivity.bottomIndex == MeetMainActtivity.messageTabIndex) {
                            return
                        }
                    }
                    val trackData = BaseTrackData()
                    trackData.operateCode = "f000_ntfc_in_show"
                    // Reports "2" only when the text contains this exact English phrase; any other
                    // text reports "1".
                    trackData.statisticsObj = if(message1.text.contains("send you a gift"))"2" else "1"
                    reportTrack(trackData)
                    currentActivity()?.showAlert(message1.text, message1.intent,GiftPushClickListener(message1),this)
                }
                4 -> {
                    if (currentActivity() is MeetMainActtivity) {
                        val meetMainActtivity = currentActivity() as MeetMainActtivity
                        if (meetMainActtivity.bottomIndex == MeetMainActtivity.messageTabIndex) {
                            return
                        }
                    }
                    val trackData = BaseTrackData()
                    trackData.operateCode = "f000_ntfc_in_show"
                    trackData.statisticsObj ="3"
                    reportTrack(trackData)
                    currentActivity()?.showAlert(message1.text, message1.intent,ChatPushClickListener(message1),this)
                }
                2 -> {
                    if (currentActivity() is MeetMainActtivity) {
                        val meetMainActtivity = currentActivity() as MeetMainActtivity
                        if (meetMainActtivity.bottomIndex == MeetMainActtivity.messageTabIndex) {
                            return
                        }
                    }
                    // Types 2 and 1 ignore the message's own intent and open the main activity.
                    // Their jump extras differ: "jump_chat_likeyou" for type 2 and
                    // "JUMP_MESSAGE_TAB" for type 1.
                    val intent = Intent(BaseApplication.getAppContext(), MeetMainActtivity::class.java)
                    intent.putExtra("FROM_SPLASH_PUSH", "")
                    intent.putExtra(
                        "FROM_SPLASH_PUSH_JUMP",
                        "jump_chat_likeyou"
                    )
                    var likeMes: String? = null
                    // Returns without showing when no BaseActivity is in front, even though the
                    // message was already dequeued.
                    val curActivity: Activity = currentActivity() ?: return
                    // The message text is the format argument of this string resource.
                    likeMes = curActivity.getString(R.string.xw, message1.text)
                    if (likeMes != null) {
                        val trackData = BaseTrackData()
                        trackData.operateCode = "f000_ntfc_in_show"
                        trackData.statisticsObj = "3"
                        reportTrack(trackData)
                        currentActivity()?.showAlert(likeMes, intent,PushIntentLaunchClickListener(intent),this)
                    }

                }
                1 -> {
                    if (currentActivity() is MeetMainActtivity) {
                        val meetMainActtivity = currentActivity() as MeetMainActtivity
                        if (meetMainActtivity.bottomIndex == MeetMainActtivity.messageTabIndex) {
                            return
                        }
                    }
                    val intent = Intent(BaseApplication.getAppContext(), MeetMainActtivity::class.java)
                    intent.putExtra("FROM_SPLASH_PUSH", "")
                    intent.putExtra(
                        "FROM_SPLASH_PUSH_JUMP",
                        "JUMP_MESSAGE_TAB"
                    )
                    var visitMes: String? = null
                    // Same early return as the type 2 branch.
                    val curActivity: Activity = currentActivity() ?: return
                    visitMes = curActivity.getString(R.string.azn, message1.text)
                    if (visitMes != null) {
                        val trackData = BaseTrackData()
                        trackData.operateCode = "f000_ntfc_in_show"
                        trackData.statisticsObj = "1"
                        reportTrack(trackData)
                        currentActivity()?.showAlert(visitMes, intent,PushIntentClickListener(intent),this)
                    }
                }
            }
        }
    }

    fun enqueueAlert(message: String,queueType: Int, intent: Intent?) {
        if (!needPush)
            return
        // Double-checked creation: the outer test skips the lock in the common case, and the inner
        // test stops two callers from both starting a thread.
        if (!::worker.isInitialized || !worker.isAlive) {
            synchronized(lock) {
                if (!::worker.isInitialized || !worker.isAlive) {
                    val worker1 = Worker2()
                    worker = worker1
                    // start() is only legal on a thread that has never been started.
                    if (worker1.state == Thread.State.NEW) {
                        worker1.start()
                    }
                }
            }
        }

        val worker1 = worker
        // queueType 1 goes to the like queue, 2 to the visit queue, and any other value to the
        // general alert queue.
        when(queueType){
            1 -> {
                worker1.likeQueue.enqueue(MessageQueue2.Message2(message, 0, 3, intent, 2))
            }
            2 -> {
                worker1.visitQueue.enqueue(MessageQueue2.Message2(message, 0, 4, intent, 2))
            }
            else -> {
                worker1.alertQueue.enqueue(MessageQueue2.Message2(message, 0, 5, intent, 2))
            }
        }
        // Tries to show the message at once; if a banner is already up, it waits for a later call.
        showPendingAlert()
    }

    /**
     * A HandlerThread used as the holder of the three queues that showPendingAlert drains in
     * priority order.
     */
    class Worker2 : HandlerThread("Worker") {
        val likeQueue = MessageQueue2()
        val visitQueue = MessageQueue2()
        val alertQueue = MessageQueue2()
    }
}
