package app.report

import d.Ooo.OO.track.BaseTrackData

/**
 * Sends statistics events of the moment sender.
 */
object TrackUtil {
    @JvmStatic
    fun track(data: BaseTrackData) = app.chat.callback.trackEvent(data)
}
