/*
 * Keeps track of which activity is in the foreground, which activities exist and how many are
 * started, by registering itself for the Application's activity lifecycle callbacks when it is
 * constructed. The resumed activity is posted to a LiveData and cleared again on pause or close.
 * Created activities are held by weak references until destroyed, and the video pre-downloader is
 * shut down once none remain. A started counter marks the app entering the foreground (the first
 * start records a time and queues an idle handler) and the background (the last stop sends a
 * tracking event and a statistics record with the session length).
 */
package app.image

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import com.melvalia.xmeet.ag.invite.MeetNewSkinAgoreInnviteActivity
import com.melvalia.xmeet.launcher.FunLauncherAActivity
import com.melvalia.xmeet.libs.statistics.main.Statistic

import app.ui.dialog.AdIdHolder
import app.ui.dialog.AppStateHolder
import app.call.CallSession as CallManager
import app.chat.callback.track
import app.friend.ImManager
import app.friend.UserProfile
import app.util.Logger2
import app.util.PrefDelegate
import app.video.VideoPreDownloader
import d.Ooo.OO.track.BaseTrackData

import java.io.Closeable
import java.lang.ref.WeakReference

class ForegroundTracker(context: Context) : Application.ActivityLifecycleCallbacks, Closeable {

    /**
     * Read through PrefDelegate with a default of 0; a value of 0 makes the background event
     * report statisticsObj "0", any other value "1".
     */
    val userId by PrefDelegate("FunMe_ME_USER_ID", 0)

    /**
     * Registering here means callbacks arrive only for lifecycle events that happen after this
     * tracker is built.
     */
    init {
        if (context is Application) {
            context.registerActivityLifecycleCallbacks(this)
        } else {
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
        }
    }

    /**
     * Weak references keep this list from holding activities alive; entries are added on create
     * and removed on destroy.
     */
    val runningActivities: ArrayList<WeakReference<Activity>> = arrayListOf()

    /**
     * postValue delivers on the main thread later, so currentActivity can still show the old value
     * right after a resume or pause.
     */
    private val mCurrentActivity = MutableLiveData<Activity?>()

    /** The foreground activity as LiveData, for observers; the same data as currentActivity. */
    @JvmField
    val topActivityLiveData: MutableLiveData<Activity?> = mCurrentActivity

    /**
     * Returns the same list object as runningActivities, not a copy.
     */
    val activities: ArrayList<WeakReference<Activity>>
        get() = runningActivities

    val currentActivity: Activity?
        get() = mCurrentActivity.value

    fun currentActivity(): Activity? = currentActivity

    /** [currentActivity] under the name the invite screens read. */
    fun getTopActivity(): Activity? = currentActivity

    /**
     * Only clears the current activity; the lifecycle callbacks stay registered.
     */
    override fun close() {
        mCurrentActivity.postValue(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Until the launcher has initialised IM in this process (the app was not opened through
        // it), every screen except the launcher is replaced by the launcher. The finished activity
        // is still added, and it leaves the list on destroy.
        if (!ImManager.instance.imEnabled && activity !is FunLauncherAActivity) {
            Logger2.info("xx", "通过im的状态判断是否是正常打开，为不正常打开")
            activity.startActivity(Intent(activity, FunLauncherAActivity::class.java))
            activity.finish()
        }
        runningActivities.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removing through the iterator avoids a ConcurrentModificationException, and every entry
        // that points at this activity is dropped.
        val iterator: MutableIterator<WeakReference<Activity>> = runningActivities.iterator()
        while (iterator.hasNext()) {
            val activityWeakReference = iterator.next()
            if (activityWeakReference.get() == activity) {
                iterator.remove()
            }
        }

        if (runningActivities.size == 0) {
            VideoPreDownloader.instance.shutdown()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Between one activity's pause and the next one's resume, currentActivity is null.
        mCurrentActivity.postValue(null)
    }

    override fun onActivityResumed(activity: Activity) {
        mCurrentActivity.postValue(activity)
        val callManager = CallManager.instance
        // Reopen the invite screen while the call is in state 3 or 4
        if (activity !is MeetNewSkinAgoreInnviteActivity) {
            val callState = callManager.callState
            if (callState == 4 || callState == 3) {
                activity.startActivity(Intent(activity, MeetNewSkinAgoreInnviteActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Going from 0 to 1 means the app has entered the foreground. When A opens B, B starts (1
        // to 2) before A stops (2 to 1), so the count never reaches zero and no event fires.
        if (startedCount == 0) {
            startTime = System.currentTimeMillis()
            Looper.myQueue().addIdleHandler(IdleCleanupHandler(this))
        }
        ++startedCount
    }

    private var startTime: Long = 0

    /**
     * Holds the construction time until the app first goes to the background.
     */
    var lastStopTime: Long = System.currentTimeMillis()

    var startedCount = 0

    override fun onActivityStopped(activity: Activity) {
        --startedCount
        // Reaching zero means no activity is started, so the app has gone to the background.
        if (startedCount == 0) {
            val trackData = BaseTrackData().apply {
                operateCode = "t000_app_backon"
                statisticsObj = if (this@ForegroundTracker.userId == 0) "0" else "1"
                tab = UserProfile.instance.getGender2().toString()
            }
            trackData.track()

            lastStopTime = System.currentTimeMillis()

            // The fourth argument is the session length in whole seconds: 125400 ms since
            // startTime gives 125.
            Statistic.insert19(
                AppStateHolder.instance.flagB,
                AppStateHolder.instance.flagA,
                0,
                (System.currentTimeMillis() - startTime) / 1000,
                AdIdHolder.instance.getAdId(),
                oj = "null",
                op = 200,
                re = userId.toString(),
                se = UserProfile.instance.getGender2().toString(),
            )
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private var instance: ForegroundTracker? = null

        /**
         * Created on the first call; later calls return the same tracker and ignore their context.
         */
        fun getInstance(context: Context): ForegroundTracker {
            if (instance == null) {
                instance = ForegroundTracker(context)
            }

            return instance!!
        }
    }
}
