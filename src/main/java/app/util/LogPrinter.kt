package app.util

import android.util.Log

/**
 * The feature log: each line goes to logcat under its feature tag ("agore", "about_chat", ...).
 */
class LogPrinter {
    companion object {
        fun logInfo(tag: String, msg: String) {
            Log.i(tag, msg)
        }

        fun log(tag: String, msg: String) {
            Log.d(tag, msg)
        }

        fun logError(tag: String, msg: String) {
            Log.e(tag, msg)
        }
    }
}
