package app.chat.callback

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.chat.gift.GiftManager
import app.chat.widget.ClickEventListener
import app.image.AppRequestManager
import app.image.ImageLoader
import app.network.callback.RequestCallback
import app.res.StringRes2
import app.ui.base.BaseActivity
import app.ui.base.BaseModel
import app.ui.base.BaseView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melvalia.xmeet.KeyStore
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import d.Ooo.OO.track.BaseTrackData
import d.Ooo.OO.track.TrackInsertRunnable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.Reference
import java.util.concurrent.Executors
import java.util.zip.ZipInputStream

// Shared helpers: server requests, statistics events, toasts, media URLs, image requests and
// click handling. The plain (non-extension) forms are what the Java callers use through ChatHelperKt.

/**
 * A view or model may be handed over inside a weak reference; it is read at call time.
 */
private fun unwrap(target: Any?): Any? = if (target is Reference<*>) target.get() else target

/**
 * Runs the call off the main thread and reports on the main thread: data for error code 0, the
 * code and message otherwise. A BaseModel keeps the subscription, a BaseView shows the loading
 * state and error text.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> runRequest(
    call: Observable<out FunmeBaseeResponse<T>>?,
    model: Any?,
    view: Any?,
    showLoading: Boolean,
    onSuccess: Any?,
    onFailure: Any?
) {
    if (call == null) return
    val m = unwrap(model)
    val v = unwrap(view)
    val loadingView = (v as? BaseView) ?: (m as? BaseView)
    val disposables = (m as? BaseModel) ?: (v as? BaseModel)
    val success = onSuccess as? Function1<Any?, Any?>
    val failure = onFailure as? Function2<Int, String, Any?>
    call.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            RequestCallback(
                showLoading,
                loadingView,
                disposables,
                failure?.let { f -> { code: Int, msg: String -> f.invoke(code, msg); Unit } }
            ) { data -> success?.invoke(data) }
        )
}

/**
 * Bit 1 of a Java call's mask asks for the default of the loading flag.
 */
private fun loadingOf(showLoading: Boolean, mask: Int, default: Boolean) =
    if (mask and 2 != 0) default else showLoading

// ---- requests: Kotlin forms ----

@JvmName("launchRequestOn")
fun <T> Observable<out FunmeBaseeResponse<T>>.launchRequest(
    view: Any? = null,
    showLoading: Boolean = false,
    onSuccess: (T) -> Any? = {},
    onFailure: ((Int, String) -> Any?)? = null
) = runRequest(this, null, view, showLoading, onSuccess, onFailure)

@JvmName("launchRequestWith")
fun <T> Observable<out FunmeBaseeResponse<T>>.launchRequest(
    model: Any?,
    view: Any?,
    showLoading: Boolean,
    onSuccess: (T) -> Any?,
    onFailure: ((Int, String) -> Any?)? = null
) = runRequest(this, model, view, showLoading, onSuccess, onFailure)

@JvmName("requestWithCallbacksOn")
fun <T> Observable<out FunmeBaseeResponse<T>>.requestWithCallbacks(
    view: Any? = null,
    showLoading: Boolean = false,
    onSuccess: (T) -> Any? = {},
    onError: ((Int, String) -> Any?)? = null
) = runRequest(this, null, view, showLoading, onSuccess, onError)

@JvmName("subscribeRequestOn")
fun <T> Observable<out FunmeBaseeResponse<T>>.subscribeRequest(
    view: Any? = null,
    showLoading: Boolean = false,
    onSuccess: (T) -> Any? = {},
    onError: ((Int, String) -> Any?)? = null
) = runRequest(this, null, view, showLoading, onSuccess, onError)

@JvmName("subscribeRequestWith")
fun <T> Observable<out FunmeBaseeResponse<T>>.subscribeRequest(
    model: Any?,
    view: Any?,
    showLoading: Boolean,
    onSuccess: (T) -> Any?,
    onError: ((Int, String) -> Any?)? = null
) = runRequest(this, model, view, showLoading, onSuccess, onError)

@JvmName("requestQuietlyOn")
fun <T> Observable<out FunmeBaseeResponse<T>>.requestQuietly(
    view: Any? = null,
    showLoading: Boolean = false,
    onSuccess: (T) -> Any? = {},
    onError: ((Int, String) -> Any?)? = null
) = runRequest(this, null, view, showLoading, onSuccess, onError)

@JvmName("requestAsyncOn")
fun <T> Observable<out FunmeBaseeResponse<T>>.requestAsync(
    model: Any?,
    view: Any?,
    showLoading: Boolean,
    onSuccess: (T) -> Any? = {},
    onError: ((Int, String) -> Any?)? = null
) = runRequest(this, model, view, showLoading, onSuccess, onError)

@JvmName("subscribeResponseOn")
fun <T> Observable<out FunmeBaseeResponse<T>>.subscribeResponse(
    view: Any? = null,
    showLoading: Boolean = false,
    success: (T) -> Any? = {},
    error: ((Int, String) -> Any?)? = null
) = runRequest(this, null, view, showLoading, success, error)

@JvmName("handleResponseOn")
fun <T> Observable<out FunmeBaseeResponse<T>>.handleResponse(
    model: Any?,
    view: Any?,
    showLoading: Boolean,
    onSuccess: (T) -> Any? = {},
    onFail: ((Int, String) -> Any?)? = null
) = runRequest(this, model, view, showLoading, onSuccess, onFail)

@JvmName("observeResultOn")
fun <T> Observable<out FunmeBaseeResponse<T>>.observeResult(
    view: Any? = null,
    showLoading: Boolean = false,
    onSuccess: (T) -> Any? = {},
    onError: ((Int, String) -> Any?)? = null
) = runRequest(this, null, view, showLoading, onSuccess, onError)

@JvmName("launchApiOn")
fun <T> Observable<out FunmeBaseeResponse<T>>.launchApi(
    owner: Any?,
    showLoading: Boolean = false,
    success: (T) -> Any? = {},
    error: ((Int, String) -> Any?)? = null
) = runRequest(this, owner, owner, showLoading, success, error)

@JvmName("launchApiDetachedOn")
fun <T> Observable<out FunmeBaseeResponse<T>>.launchApiDetached(
    showLoading: Boolean = false,
    success: (T) -> Any? = {},
    error: ((Int, String) -> Any?)? = null
) = runRequest(this, null, null, showLoading, success, error)

@JvmName("executeOn")
fun <T> Observable<out FunmeBaseeResponse<T>>.execute(
    view: Any? = null,
    showLoading: Boolean = false,
    onSuccess: (T) -> Any? = {},
    onFailure: ((Int, String) -> Any?)? = null
) = runRequest(this, null, view, showLoading, onSuccess, onFailure)

@JvmName("executeSuspendOn")
fun <T> Observable<out FunmeBaseeResponse<T>>.executeSuspend(
    model: Any?,
    view: Any?,
    showLoading: Boolean,
    onSuccess: (T) -> Any? = {},
    onFailure: ((Int, String) -> Any?)? = null
) = runRequest(this, model, view, showLoading, onSuccess, onFailure)

fun <T> enqueueRequest(
    call: Observable<out FunmeBaseeResponse<T>>?,
    view: Any? = null,
    showLoading: Boolean = false,
    onSuccess: (T) -> Any? = {},
    onFailure: ((Int, String) -> Any?)? = null
) = runRequest(call, null, view, showLoading, onSuccess, onFailure)

fun <T> request(
    call: Observable<out FunmeBaseeResponse<T>>?,
    view: Any? = null,
    showLoading: Boolean = false,
    callBack: (T) -> Any? = {},
    onError: ((Int, String) -> Any?)? = null
) = runRequest(call, null, view, showLoading, callBack, onError)

fun <T> request(
    call: Observable<out FunmeBaseeResponse<T>>?,
    model: Any?,
    view: Any?,
    showLoading: Boolean,
    onSuccess: (T) -> Any?,
    onError: ((Int, String) -> Any?)? = null
) = runRequest(call, model, view, showLoading, onSuccess, onError)

fun <T> requestApi(
    call: Observable<out FunmeBaseeResponse<T>>?,
    view: Any? = null,
    showLoading: Boolean = false,
    onSuccess: (T) -> Any? = {},
    onError: ((Int, String) -> Any?)? = null
) = runRequest(call, null, view, showLoading, onSuccess, onError)

fun <T> requestWithLoading(
    call: Observable<out FunmeBaseeResponse<T>>?,
    view: Any?,
    showLoading: Boolean = true,
    onSuccess: (T) -> Any? = {},
    onError: ((Int, String) -> Any?)? = null
) = runRequest(call, view, view, showLoading, onSuccess, onError)

fun <T> executeRequest(
    call: Observable<out FunmeBaseeResponse<T>>?,
    model: Any?,
    view: Any?,
    showLoading: Boolean,
    onSuccess: (T) -> Any? = {},
    onError: ((Int, String) -> Any?)? = null
) = runRequest(call, model, view, showLoading, onSuccess, onError)

fun <T> executeRequest(
    call: Observable<out FunmeBaseeResponse<T>>?,
    data: Any? = null,
    showLoading: Boolean = false,
    loadingDialog: Any? = null,
    onSuccess: (T) -> Any? = {},
    onError: ((Int, String) -> Any?)? = null
) = runRequest(call, data, loadingDialog, showLoading, onSuccess, onError)

fun <T> launchRequest(
    call: Observable<out FunmeBaseeResponse<T>>?,
    view: Any? = null,
    showLoading: Boolean = false,
    onSuccess: (T) -> Any? = {},
    onFailure: ((Int, String) -> Any?)? = null
) = runRequest(call, null, view, showLoading, onSuccess, onFailure)

fun <T> launchRequest(
    call: Observable<out FunmeBaseeResponse<T>>?,
    model: Any?,
    view: Any?,
    showLoading: Boolean,
    onSuccess: (T) -> Any?,
    onFailure: ((Int, String) -> Any?)? = null
) = runRequest(call, model, view, showLoading, onSuccess, onFailure)

fun <T> executeRequest(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
    runRequest(call, view, view, showLoading, onSuccess, onFailure)

// ---- requests: Java forms (the last Int is the caller's default mask) ----

fun <T> handleApiCall(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
    runRequest(call, model, view, showLoading, onSuccess, onFailure)

fun <T> `handleApiCallWithLoading$default`(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, view, view, loadingOf(showLoading, mask, true), onSuccess, onFailure)

fun <T> execute(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, model, view, showLoading, onSuccess, onFailure)

fun <T> executeRequest(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean) =
    runRequest(call, model, view, showLoading, null, null)

fun <T> executeRequest(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, view, view, showLoading, onSuccess, onFailure)

fun <T> executeRequest(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, model, view, showLoading, onSuccess, onFailure)

fun <T> launchRequest(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, view, view, showLoading, onSuccess, onFailure)

fun <T> `launchRequest$default`(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, model, view, showLoading, onSuccess, onFailure)

fun <T> observe(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
    runRequest(call, view, view, showLoading, onSuccess, onFailure)

fun <T> requestApi(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, model, view, showLoading, onSuccess, onFailure)

fun <T> requestDefault(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, view, view, showLoading, onSuccess, onFailure)

fun <T> requestSafely(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
    runRequest(call, view, view, showLoading, onSuccess, onFailure)

fun <T> requestSilently(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, view, view, showLoading, onSuccess, onFailure)

fun <T> requestWithCallbacks(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
    runRequest(call, model, view, showLoading, onSuccess, onFailure)

fun <T> requestWithDefaults(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, model, view, showLoading, onSuccess, onFailure)

/**
 * Here the failure callback takes the error text alone.
 */
fun <T> requestWithDialog(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function1<*, *>?) {
    @Suppress("UNCHECKED_CAST")
    val failure = onFailure as? Function1<Any?, Any?>
    runRequest(call, view, view, showLoading, onSuccess, failure?.let { f -> { _: Int, msg: String -> f.invoke(msg) } })
}

fun <T> requestWithView(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
    runRequest(call, model, view, showLoading, onSuccess, onFailure)

fun <T> sendRequest(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
    runRequest(call, view, view, showLoading, onSuccess, onFailure)

fun <T> subscribe(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: (T) -> Any?, onFailure: Function<*>?) =
    runRequest(call, view, view, showLoading, onSuccess, onFailure)

fun <T> subscribe(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
    runRequest(call, model, view, showLoading, onSuccess, onFailure)

fun <T> subscribe(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, model, view, showLoading, onSuccess, onFailure)

fun <T> `subscribe$default`(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, model, view, showLoading, onSuccess, onFailure)

fun <T> subscribeApi(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, model, view, showLoading, onSuccess, onFailure)

fun <T> subscribeDefault(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, view, view, showLoading, onSuccess, onFailure)

fun <T> subscribeRequest(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
    runRequest(call, view, view, showLoading, onSuccess, onFailure)

fun <T> subscribeRequestDefault(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, view, view, showLoading, onSuccess, onFailure)

fun <T> subscribeWithDefaults(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, view, view, showLoading, onSuccess, onFailure)

fun <T> subscribeWithDefaults(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
    runRequest(call, model, view, showLoading, onSuccess, onFailure)

fun <T> subscribeWithView(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
    runRequest(call, model, view, showLoading, onSuccess, onFailure)

// ---- server error texts ----

/**
 * The text for a server error code: the string resource error_code_<code> when the app has one,
 * otherwise empty.
 */
fun codeMessage(code: Int): String {
    val context = BaseApplication.context
    val id = context.resources.getIdentifier("error_code_$code", "string", context.packageName)
    return if (id != 0) context.getString(id) else ""
}

fun getErrorCodeMessage(code: Int, fallback: String?, mask: Int): String =
    codeMessage(code).ifEmpty { if (mask and 2 != 0) "" else fallback ?: "" }

/**
 * The text for a failed call: no connection or an I/O failure reads as a network error, anything
 * else as the code's text or the exception's own message.
 */
fun errorMessage(code: Int, e: Throwable?): String {
    val context = BaseApplication.context
    if (e is IOException) return context.getString(StringRes2.network_error)
    return codeMessage(code).ifEmpty { e?.message ?: context.getString(StringRes2.unknown_error) }
}

// ---- statistics events ----

private val trackExecutor = Executors.newSingleThreadExecutor()

/**
 * Queues the event for the statistics store; events are written one after another.
 */
fun trackEvent(data: BaseTrackData) = trackExecutor.execute(TrackInsertRunnable(data))

@JvmName("trackEventOf")
fun BaseTrackData.trackEvent() = trackEvent(this)

fun reportEvent(data: BaseTrackData) = trackEvent(data)
fun reportTrack(data: BaseTrackData) = trackEvent(data)
fun BaseTrackData.sendTrack() = trackEvent(this)
fun BaseTrackData.report() = trackEvent(this)
fun BaseTrackData.track() = trackEvent(this)
fun BaseTrackData.post() = trackEvent(this)

// ---- toasts ----

/**
 * The context behind an activity, fragment, view or any other holder; the application otherwise.
 */
fun contextOf(target: Any?): Context = when (val t = unwrap(target)) {
    is Context -> t
    is Fragment -> t.context ?: BaseApplication.context
    is android.app.Fragment -> t.activity ?: BaseApplication.context
    is View -> t.context
    else -> BaseApplication.context
}

fun showToast(target: Any?, text: CharSequence?) {
    val context = contextOf(target)
    val show = Runnable { Toast.makeText(context, text ?: "", Toast.LENGTH_SHORT).show() }
    if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
}

fun showToast(target: Any?, resId: Int) = showToast(target, contextOf(target).getString(resId))

fun showToastRes(target: Any?, resId: Int) = showToast(target, resId)

@JvmName("showToastResOf")
fun Any.showToastRes(resId: Int) = showToast(this, resId)

fun showToastText(target: Any?, text: CharSequence?) = showToast(target, text)

@JvmName("showToastTextOf")
fun Any.showToastText(text: CharSequence?) = showToast(this, text)

@JvmName("toastOf")
fun Any.toast(text: CharSequence?) = showToast(this, text)

@JvmName("toastResOf")
fun Any.toast(resId: Int) = showToast(this, resId)

private fun toastWith(target: Any?, text: CharSequence?, duration: Int) {
    val context = contextOf(target)
    val show = Runnable { Toast.makeText(context, text ?: "", duration).show() }
    if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
}

// Java forms: (holder, text or string id, duration, default mask, marker); bit 1 keeps the short
// duration.
fun showToast(target: Any?, text: CharSequence?, duration: Int, mask: Int, marker: Any?) =
    toastWith(target, text, if (mask and 2 != 0) Toast.LENGTH_SHORT else duration)

fun showToast(target: Any?, resId: Int, duration: Int, mask: Int, marker: Any?) =
    showToast(target, contextOf(target).getString(resId), duration, mask, marker)

fun `showToast$default`(target: Any?, text: CharSequence?, duration: Int, mask: Int, marker: Any?) =
    showToast(target, text, duration, mask, marker)

fun `showToast$default`(target: Any?, resId: Int, duration: Int, mask: Int, marker: Any?) =
    showToast(target, resId, duration, mask, marker)

fun showToastRes(target: Any?, resId: Int, duration: Int, mask: Int, marker: Any?) =
    showToast(target, resId, duration, mask, marker)

fun `showToastRes$default`(target: Any?, resId: Int, duration: Int, mask: Int, marker: Any?) =
    showToast(target, resId, duration, mask, marker)

fun showToastText(target: Any?, text: CharSequence?, duration: Int, mask: Int, marker: Any?) =
    showToast(target, text, duration, mask, marker)

fun toast(target: Any?, text: CharSequence?, duration: Int, mask: Int, marker: Any?) =
    showToast(target, text, duration, mask, marker)

fun toastDefault(target: Any?, text: CharSequence?, duration: Int, mask: Int, marker: Any?) =
    showToast(target, text, duration, mask, marker)

fun toastText(target: Any?, text: CharSequence?, duration: Int, mask: Int, marker: Any?) =
    showToast(target, text, duration, mask, marker)

fun toastRes(target: Any?, resId: Int, duration: Int, mask: Int, marker: Any?) =
    showToast(target, resId, duration, mask, marker)

fun toastResDefault(target: Any?, resId: Int, duration: Int, mask: Int, marker: Any?) =
    showToast(target, resId, duration, mask, marker)

// ---- media URLs ----

/**
 * Media paths from the server are keys on the cloud host; full URLs, local files and content
 * URIs are kept as they are.
 */
fun toFullUrl(path: String?): String {
    if (path.isNullOrBlank()) return ""
    if (isUrl(path) || path.startsWith("/") || path.startsWith("content:") || path.startsWith("file:")) return path
    val host = KeyStore.ServerConfig.cloudUrl
    return if (host.endsWith("/")) host + path.removePrefix("/") else host + "/" + path.removePrefix("/")
}

fun isUrl(path: String?): Boolean =
    path != null && (path.startsWith("http://", true) || path.startsWith("https://", true))

fun String?.toImageUrl(): String = toFullUrl(this)

fun buildImageUrl(path: String?) = toFullUrl(path)
fun resolveUrl(path: String?) = toFullUrl(path)
fun avatarUrl(path: String?) = toFullUrl(path)
fun imageUrl(path: String?) = toFullUrl(path)
fun formatAvatarUrl(path: String?) = toFullUrl(path)
fun formatCoverUrl(path: String?) = toFullUrl(path)
fun resolveAvatarUrl(path: String?) = toFullUrl(path)
fun normalizeImageUrl(path: String?) = toFullUrl(path)
fun normalizePath(path: String?) = toFullUrl(path)
fun toUrl(path: String?) = toFullUrl(path)
fun toOriginUrl(path: String?) = toFullUrl(path)
fun toPreviewUrl(path: String?) = toFullUrl(path)
fun getImagePath(path: String?) = toFullUrl(path)

// ---- image requests ----

/**
 * The app's request manager for an activity, fragment, view or context.
 */
fun requestManager(target: Any): AppRequestManager = when (val t = unwrap(target)) {
    is FragmentActivity -> Glide.with(t)
    is Activity -> Glide.with(t)
    is Fragment -> Glide.with(t)
    is View -> Glide.with(t)
    is Context -> Glide.with(t)
    else -> Glide.with(BaseApplication.context)
} as AppRequestManager

fun Context.imageRequests(): AppRequestManager = requestManager(this)
fun glideWith(view: View): AppRequestManager = requestManager(view)
fun requestImageManager(context: Context): AppRequestManager = requestManager(context)

/**
 * Java form of the image load: bit 1 of the mask keeps the default placeholder, bit 2 the
 * default fade-in.
 */
fun loadImage(view: ImageView, url: Any?, placeholder: Int?, animate: Boolean, mask: Int) {
    val context = view.context
    if (context is Activity && context.isDestroyed) return
    val fade = if (mask and 4 != 0) true else animate
    if (mask and 2 != 0) {
        ImageLoader.load(context, url ?: "", view, animate = fade)
    } else {
        ImageLoader.load(context, url ?: "", view, placeholder, -1, -1, fade)
    }
}

fun `loadImage$default`(view: ImageView, url: Any?, placeholder: Int?, animate: Boolean, mask: Int) =
    loadImage(view, url, placeholder, animate, mask)

fun loadAvatar(view: ImageView, url: Any?, placeholder: Int?, animate: Boolean, mask: Int) =
    loadImage(view, url, placeholder, animate, mask)

@JvmName("loadImageInto")
fun ImageView.loadImage(url: Any?) = loadImage(this, url, null, true, 2)

fun loadRoundedImage(view: ImageView, url: String?, radius: Int, placeholder: Int, animate: Boolean) {
    val context = view.context
    if (context is Activity && context.isDestroyed) return
    val request = requestManager(view).load(toFullUrl(url)).transform(RoundedCorners(maxOf(radius, 1))).placeholder(placeholder)
    (if (animate) request else request.dontAnimate()).into(view)
}

// ---- clicks ----

/**
 * Taps closer together than this are taken as one.
 */
private const val CLICK_INTERVAL_MS = 500L

/**
 * Hands the tap to the holder's onClickEvent unless it follows the last accepted tap too closely.
 */
fun dispatchClick(host: Any, view: View) {
    val now = System.currentTimeMillis()
    if (now - ClickEventListener.ClickState.lastClickTime < CLICK_INTERVAL_MS) return
    ClickEventListener.ClickState.lastClickTime = now
    when (host) {
        is ClickEventListener -> host.onClickEvent(view)
        is BaseActivity -> host.onClickEvent(view)
    }
}

fun handleClick(host: Any, view: View) = dispatchClick(host, view)
fun dispatchClickEvent(host: Any, view: View) = dispatchClick(host, view)
fun onViewClick(host: Any, view: View) = dispatchClick(host, view)

// ---- gift results ----

fun invokeCallback(callback: GiftManager.GiftCallback?, result: Int, message: CustomMessage?, amount: Float, mask: Int, marker: Any?) =
    callback?.onResult(result, message, if (mask and 4 != 0) 0f else amount)

fun notifyGiftResult(callback: GiftManager.GiftCallback?, result: Int, message: CustomMessage?, amount: Float, mask: Int, marker: Any?) =
    invokeCallback(callback, result, message, amount, mask, marker)

fun notifyGiftResult(callback: GiftManager.GiftCallback?, result: Int, message: CustomMessage?) =
    callback?.onResult(result, message, 0f)

// ---- misc ----

fun isVipStatus(isVip: Int?) = isVip == 1 || isVip == 3

fun Boolean?.isTrue() = this == true

/**
 * Unpacks a zip archive into the target folder; entries that would land outside it are skipped.
 */
fun unzip(zipPath: String, targetDir: String): Boolean {
    val root = File(targetDir).apply { mkdirs() }
    val rootPath = root.canonicalPath + File.separator
    return try {
        ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(root, entry.name)
                if (out.canonicalPath.startsWith(rootPath)) {
                    if (entry.isDirectory) out.mkdirs() else {
                        out.parentFile?.mkdirs()
                        FileOutputStream(out).use { zip.copyTo(it) }
                    }
                }
                entry = zip.nextEntry
            }
        }
        true
    } catch (e: IOException) {
        false
    }
}
