package app.chat

import d.Ooo.OO.track.BaseTrackData

/** Sends the statistics event. */
fun BaseTrackData.track() = app.chat.callback.trackEvent(this)
