/*
 * Error hook for ListVideoPlayer: logs and detaches the player without marking the moment as
 * played.
 */
package app.moment.filter

import app.util.Logger2

class PlayErrorCallback: () -> Unit{
    companion object{
        val instance = PlayErrorCallback()
    }

    override fun invoke() {
        Logger2.logInfo("moment_video","播放错误")
        ListVideoPlayer.instance.detachPlayer()
    }
}
