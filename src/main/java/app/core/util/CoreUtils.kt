package app.core.util

import android.content.Context
import android.util.Log
import app.util.DeviceInfo
import app.util.TimeSync
import com.melvalia.xmeet.mvpframework.base.BaseApplication

/**
 * The installed app's version code.
 */
object AppUtils {
    @JvmStatic
    fun getVersionCode(context: Context): Int = DeviceInfo.getVersionCode(context)
}

/**
 * The server's clock as synced by TimeSync.
 */
class ServerTime private constructor() {
    fun currentTimeMillis(): Long = TimeSync.getInstance().now()

    companion object {
        private val holder by lazy { ServerTime() }

        @JvmStatic
        fun getInstance(): ServerTime = holder
    }
}

/**
 * The app's string [id], read with the application context.
 */
fun getString(id: Int): String = BaseApplication.context.getString(id)

fun Any.logDebug(tag: String, msg: String) {
    Log.d(tag, msg)
}

fun Any.logInfo(msg: String) {
    Log.i(javaClass.simpleName.ifEmpty { javaClass.name }, msg)
}
