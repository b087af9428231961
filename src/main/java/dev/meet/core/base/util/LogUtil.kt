package dev.meet.core.base.util

import android.util.Log
import com.melvalia.xmeet.mvpframework.base.BaseApplication

/**
 * Log output of the main screen; each line goes to logcat under the given tag.
 */
object LogUtil {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}

/**
 * Logs [msg] under [tag]; the receiver is the object the line is about.
 */
fun Any.logd(tag: String, msg: String) {
    LogUtil.d(tag, msg)
}

/**
 * The app's string [id], read with the application context.
 */
fun resString(id: Int): String = BaseApplication.context.getString(id)

/**
 * Runs [block]; an exception it throws is logged and dropped, and the result is then null.
 */
inline fun <T> runSafely(block: () -> T): T? {
    return try {
        block()
    } catch (e: Exception) {
        Log.w("runSafely", e)
        null
    }
}
