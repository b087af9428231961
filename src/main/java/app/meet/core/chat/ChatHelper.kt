package app.meet.core.chat

import d.Ooo.OO.track.BaseTrackData

// Toasts and statistics for the voice introduction screen.

fun track(data: BaseTrackData) = app.chat.callback.trackEvent(data)

fun toastRes(target: Any?, resId: Int, duration: Int, mask: Int, marker: Any?) =
    app.chat.callback.toastRes(target, resId, duration, mask, marker)

fun toastText(target: Any?, text: CharSequence?, duration: Int, mask: Int, marker: Any?) =
    app.chat.callback.toastText(target, text, duration, mask, marker)
