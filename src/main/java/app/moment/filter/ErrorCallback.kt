/*
 * On playback error, logs and detaches the shared moment player.
 */
package app.moment.filter

import app.util.Logger2

internal val ErrorCallback: () -> Unit = {
    Logger2.logInfo("moment_video","播放错误")
    MomentAutoPlayManager.detachPlayerView()
}
