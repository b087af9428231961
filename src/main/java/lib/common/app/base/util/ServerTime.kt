package lib.common.app.base.util

import app.util.TimeSync

/**
 * The server's clock, as synced by TimeSync.
 */
class ServerTime private constructor() {
    fun currentTime(): Long = TimeSync.getInstance().now()

    companion object {
        private val instance by lazy { ServerTime() }

        @JvmStatic
        fun get(): ServerTime = instance
    }
}
