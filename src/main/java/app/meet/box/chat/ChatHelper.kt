package app.meet.box.chat

import d.Ooo.OO.track.BaseTrackData

// Toasts and statistics for the profile actions.

fun trackEvent(data: BaseTrackData) = app.chat.callback.trackEvent(data)

fun showToast(target: Any?, text: CharSequence?, duration: Int, mask: Int, marker: Any?) =
    app.chat.callback.showToast(target, text, duration, mask, marker)
