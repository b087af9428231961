package com.melvalia.xmeet.common.utils

import android.util.Log

/**
 * The app's log output; each line goes to logcat under the given tag.
 */
object LogUtil {
    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}

/**
 * Logs [msg] under [tag]; the receiver is the object the line is about.
 */
fun Any.logTag(tag: String, msg: String) {
    LogUtil.i(tag, msg)
}
