package app.client.core.helper

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import d.Ooo.OO.track.BaseTrackData
import io.reactivex.Observable

// Profile editing helpers: image addresses, requests and statistics.

/** The full address of a stored image path. */
fun normalizePath(path: String?): String = app.chat.callback.toFullUrl(path)

/** Runs an API call for a screen, as app.chat.callback.execute does. */
fun <T> execute(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    app.chat.callback.execute(call, model, view, showLoading, onSuccess, onFailure, mask)

fun track(data: BaseTrackData) = app.chat.callback.trackEvent(data)
