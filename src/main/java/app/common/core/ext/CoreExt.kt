package app.common.core.ext

import android.view.View
import app.chat.callback.dispatchClick
import app.chat.callback.toFullUrl
import d.Ooo.OO.track.BaseTrackData

// Helpers of the topic page: clicks, toasts, media addresses and statistics.

/** Hands a tap to the screen's onClickEvent, dropping taps that follow too closely. */
fun Any.handleClick(v: View?) {
    if (v != null) dispatchClick(this, v)
}

fun showToast(target: Any?, text: CharSequence?) = app.chat.callback.showToast(target, text)

fun showToastRes(target: Any?, resId: Int) = app.chat.callback.showToast(target, resId)

/** The full address of a topic's icon path. */
fun String?.toAvatarUrl(): String = toFullUrl(this)

/** The full address of a topic's background picture path. */
fun String?.toBackgroundUrl(): String = toFullUrl(this)

fun trackEvent(data: BaseTrackData) = app.chat.callback.trackEvent(data)
