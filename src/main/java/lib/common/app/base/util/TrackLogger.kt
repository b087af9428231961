package lib.common.app.base.util

import app.util.Logger2

/**
 * Log lines about a screen's life cycle and its video playback, under a tag.
 */
object TrackLogger {
    @JvmStatic
    fun log(tag: String, msg: String) = Logger2.logInfo(tag, msg)
}
