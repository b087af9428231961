package app.core.main.common

import android.widget.ImageView
import d.Ooo.OO.track.BaseTrackData

// Common helpers of the main module: image addresses and loading, flags and statistics.

fun buildImageUrl(path: String?): String = app.chat.callback.toFullUrl(path)

fun normalizeImageUrl(path: String?): String = app.chat.callback.toFullUrl(path)

fun loadRoundedImage(view: ImageView, url: String?, radius: Int, placeholder: Int, animate: Boolean) =
    app.chat.callback.loadRoundedImage(view, url, radius, placeholder, animate)

fun Boolean?.isTrue(): Boolean = this == true

fun reportEvent(data: BaseTrackData) = app.chat.callback.trackEvent(data)
