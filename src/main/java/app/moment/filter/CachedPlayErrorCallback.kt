/*
 * Error hook for CachedVideoPlayer's shared player: logs, then detaches it without marking the
 * moment as played.
 */
package app.moment.filter

import app.util.Logger2

class CachedPlayErrorCallback: () -> Unit{
    companion object{
        val instance = CachedPlayErrorCallback()
    }

    override fun invoke() {
        Logger2.logInfo("moment_video","播放错误")
        CachedVideoPlayer.instance.detachPlayer()
    }
}
