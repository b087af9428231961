package app.base.util

import app.util.getAppString
import app.util.logInfo
import app.util.logInfoTagged

/** App-wide helpers under the name the conversation list uses: strings and log lines. */
object AppUtils {

    @JvmStatic
    fun getString(resId: Int): String = getAppString(resId)

    /** Logs [msg] under [tag] for [obj]. */
    @JvmStatic
    fun logTag(obj: Any?, tag: String?, msg: String?) = logInfoTagged(obj, tag, msg)

    /** Logs [msg] under the class name of [obj]. */
    @JvmStatic
    fun log(obj: Any?, msg: String?) = logInfo(obj, msg)
}
