package app.util

import android.os.Handler
import android.os.Looper
import app.chat.callback.enqueueRequest
import app.friend.MeTaskManager
import app.friend.UserProfile
import app.network.ApiServiceProvider
import com.melvalia.xmeet.bean.LikeDailyCheckkResponse
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.Ooo.OO.api.FunmeApi

/**
 * Refreshes the signed-in user's check-in state and task list while the app runs, each at most
 * once per [INTERVAL]. The times are those of the last refresh; Long.MIN_VALUE (after logout)
 * makes the next round refresh at once. Rank and event times are reset with the others but no
 * refresh of their own runs here.
 */
object RefreshScheduler {
    const val INTERVAL = 10 * 60 * 1000L

    @JvmField
    var lastSignInCheck = Long.MIN_VALUE
    @JvmField
    var lastTaskCheck = Long.MIN_VALUE
    @JvmField
    var lastRankCheck = Long.MIN_VALUE
    @JvmField
    var lastEventCheck = Long.MIN_VALUE

    private val handler = Handler(Looper.getMainLooper())
    private val round = object : Runnable {
        override fun run() {
            check()
            handler.postDelayed(this, INTERVAL)
        }
    }

    /** Runs a round now and then every [INTERVAL]; a second start restarts the rounds. */
    fun start() {
        handler.removeCallbacks(round)
        handler.post(round)
    }

    private fun due(last: Long, now: Long) = last == Long.MIN_VALUE || now - last >= INTERVAL

    private fun check() {
        val now = System.currentTimeMillis()
        if (due(lastSignInCheck, now)) {
            lastSignInCheck = now
            enqueueRequest(
                ApiServiceProvider.getService(FunmeApi::class.java)
                    .getCheckInInfo(FunmeBaseRequest(), UserProfile.instance.userId),
                null, false,
                { info: LikeDailyCheckkResponse? -> UserProfile.instance.dailyCheckLiveData.postValue(info) })
        }
        if (due(lastTaskCheck, now)) {
            lastTaskCheck = now
            MeTaskManager.instance.refreshTasks()
        }
    }
}
