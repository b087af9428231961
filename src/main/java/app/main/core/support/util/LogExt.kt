package app.main.core.support.util

import android.util.Log

/**
 * Logs [msg] under [tag] at debug level; the receiver is the object the line is about.
 */
fun Any?.logD(tag: String, msg: String) {
    Log.d(tag, msg)
}

/**
 * Logs [msg] under [tag] at info level; the receiver is the object the line is about.
 */
fun Any?.logI(tag: String, msg: String) {
    Log.i(tag, msg)
}
