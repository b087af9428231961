package app.core.common.base.log

import app.util.Logger2

/**
 * Short log calls: i for information, d for debug detail.
 */
object Logger {
    fun i(tag: String, msg: String) = Logger2.logInfo(tag, msg)

    fun d(tag: String, msg: String) = Logger2.log(tag, msg)
}
