package lib.app.ui.util.common

import android.util.Log

/**
 * Logs [msg] under [tag] at info level; [source] is the object the line is about.
 */
fun logInfoTagged(source: Any?, tag: String, msg: String) {
    Log.i(tag, msg)
}
