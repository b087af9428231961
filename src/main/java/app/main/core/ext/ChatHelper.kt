/*
 * Each function forwards its arguments unchanged to the function of the same name in
 * app.chat.callback, so main-module screens reach those helpers through this package; the toast
 * overloads differ only in taking text or a resource id.
 */
package app.main.core.ext

import android.widget.ImageView
import d.Ooo.OO.track.BaseTrackData

// Toasts, image loading and statistics for the main module's screens.

fun showToast(target: Any?, text: CharSequence?) = app.chat.callback.showToast(target, text)

fun showToast(target: Any?, resId: Int) = app.chat.callback.showToast(target, resId)

fun showToast(target: Any?, text: CharSequence?, duration: Int, mask: Int, marker: Any?) =
    app.chat.callback.showToast(target, text, duration, mask, marker)

fun showToastRes(target: Any?, resId: Int, duration: Int, mask: Int, marker: Any?) =
    app.chat.callback.showToastRes(target, resId, duration, mask, marker)

fun loadImage(view: ImageView, url: Any?, placeholder: Int?, animate: Boolean, mask: Int) =
    app.chat.callback.loadImage(view, url, placeholder, animate, mask)

/**
 * Extension form of trackEvent, so a built record can send itself.
 */
fun BaseTrackData.sendTrack() = app.chat.callback.trackEvent(this)
