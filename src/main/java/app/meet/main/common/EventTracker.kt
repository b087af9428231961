package app.meet.main.common

import app.chat.callback.RequestHelper
import d.Ooo.OO.track.BaseTrackData

/**
 * Sends one statistics event.
 */
object EventTracker {
    fun report(data: BaseTrackData) {
        RequestHelper.trackEvent(data)
    }
}
