package dev.meet.core.common

import android.content.Context
import d.Ooo.OO.track.BaseTrackData

/**
 * Shows the string [resId] as a short toast.
 */
fun Context.showToast(resId: Int) {
    app.chat.callback.showToast(this, resId)
}

/**
 * The full URL of an image path the server returns (a full URL is kept as it is).
 */
fun toImageUrl(path: String?): String = app.chat.callback.toFullUrl(path)

/**
 * Queues [data] for the statistics upload.
 */
fun trackEvent(data: BaseTrackData) {
    app.chat.callback.trackEvent(data)
}
