package app.client.core.common.util

import android.util.Log

/**
 * Reports a user action to the log under a topic tag.
 */
class EventReporter {
    companion object {
        fun report(tag: String, msg: String) {
            Log.i(tag, msg)
        }
    }
}
