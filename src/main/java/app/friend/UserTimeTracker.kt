package app.friend

import androidx.lifecycle.MutableLiveData
import d.Ooo.OO.api.FunmeApi
import app.network.ApiServiceProvider
import app.util.PrefDelegate
import java.util.Timer
import kotlin.reflect.KProperty

/**
 * 用户时效性☆
 *
 */
class UserTimeTracker {

    @JvmField
    var lastSyncTime = 0L

    var forceRefresh = false

    @JvmField
    var serverTimeOffset = 0L

    @JvmField
    val userIdStore = PrefDelegate("FunMe_ME_USER_ID", 0)
    private var userId by userIdStore

    /** Set once the server-time refresh has been scheduled on [timer]. */
    @JvmField
    var isStarted = false

    companion object {
        @JvmField
        val instance = UserTimeTracker()
        @JvmField
        val INSTANCE = instance
        /** The tracker as the clock the greeting reads the (server-corrected) time from. */
        @JvmField
        val clock = instance
        @JvmField
        val properties = arrayOf<KProperty<*>>(UserTimeTracker::userId)
        fun getInstance() = instance
    }

    private object TrackerServiceProvider : () -> FunmeApi {
        override fun invoke(): FunmeApi = ApiServiceProvider.getService(FunmeApi::class.java)
    }

    // 未同步过，或距离上次同步不足21分钟时为true
    fun isExpired(): Boolean {
        if (lastSyncTime == 0L) return true
        // The absolute difference counts a clock moved backwards the same as one moved forwards.
        return Math.abs(System.currentTimeMillis() - lastSyncTime) < 1000L * 60 * 21
    }

    val currentTime: Long
        @JvmName("currentTimeValue") get() = getCurrentTime()

    /** The server's time as this device knows it: the same value as getCurrentTime(). */
    fun getServerTime(): Long = getCurrentTime()

    /** getCurrentTime under the clock's name. */
    fun currentTimeMillis(): Long = getCurrentTime()

    fun getCurrentTime(): Long {
        var time = System.currentTimeMillis()
        // A zero offset means unset. Otherwise the stored value replaces device time when the two
        // differ by 21 minutes (1,260,000 ms) or more.
        if (serverTimeOffset != 0L && (Math.abs(time - serverTimeOffset) >= 1000L * 60 * 21))
            time = serverTimeOffset
        return time
    }

    @JvmField
    val api = lazy(TrackerServiceProvider)
    @JvmField
    val timer = Timer()
    @JvmField
    val timeLiveData = MutableLiveData<Long>()
}
