package app.core.main.log.util

import app.util.LogUtil

/**
 * Log lines of the video player, by tag.
 */
class Logger {
    companion object {
        fun log(tag: String?, msg: String?) {
            LogUtil.i(tag ?: "Logger", msg ?: "")
        }
    }
}
