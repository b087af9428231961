package app.chat.callback

import android.app.Activity
import app.main.base.chat.applyGiftStatus
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.chat.gift.GiftManager
import d.Ooo.OO.r.chat3.appendMessage
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import com.melvalia.xmeet.bean.FunGifttVo
import d.Ooo.OO.r.chat2.ChatPageView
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
import app.im.api.MessageSender
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.imsdk.message.DownloadParam
import com.tencent.imsdk.message.FileElement
import com.tencent.imsdk.message.MessageBaseElement
import com.tencent.imsdk.message.MessageCenter
import app.date.StringValueCallback
import org.json.JSONObject
import java.math.BigDecimal
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import d.Ooo.OO.track.BaseTrackData
import d.Ooo.OO.track.TrackInsertRunnable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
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
): Disposable? {
    if (call == null) return null
    val m = unwrap(model)
    val v = unwrap(view)
    val loadingView = (v as? BaseView) ?: (m as? BaseView)
    val disposables = (m as? BaseModel) ?: (v as? BaseModel)
    val success = onSuccess as? Function1<Any?, Any?>
    val failure = onFailure as? Function2<Int, String, Any?>
    // The chain hands its disposable over while subscribing, so the caller can cancel the request.
    var upstream: Disposable? = null
    call.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { upstream = it }
        .subscribe(
            RequestCallback(
                showLoading,
                loadingView,
                disposables,
                failure?.let { f -> { code: Int, msg: String -> f.invoke(code, msg); Unit } }
            ) { data -> success?.invoke(data) }
        )
    return upstream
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

@JvmName("launchApiOn")
fun <T> Observable<out FunmeBaseeResponse<T>>.launchApi(
    owner: Any?,
    showLoading: Boolean = false,
    success: (T) -> Unit = {},
    networkErrorCBList: ((Int, String) -> Unit)? = null
) = runRequest(this, owner, owner, showLoading, success, networkErrorCBList)

@JvmName("launchApiDetachedOn")
fun <T> Observable<out FunmeBaseeResponse<T>>.launchApiDetached(
    showLoading: Boolean = false,
    success: (T) -> Unit = {},
    networkErrorCBList: ((Int, String) -> Unit)? = null
) = runRequest(this, null, null, showLoading, success, networkErrorCBList)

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

/**
 * The pay server's calls (verifyGoogleProduct, createGooglePreorder) answer with the payload itself,
 * in a Single: onSuccess gets the payload, onFailure the error's message.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> requestWithDialog(call: Single<T>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function1<*, *>?): Disposable? {
    if (call == null) return null
    val success = onSuccess as? Function1<Any?, Any?>
    val failure = onFailure as? Function1<Any?, Any?>
    val loadingView = unwrap(view) as? BaseView
    if (showLoading) loadingView?.showLoading()
    return call.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ data ->
            if (showLoading) loadingView?.hideLoading()
            success?.invoke(data)
        }, { e ->
            if (showLoading) loadingView?.hideLoading()
            loadingView?.showErrorMsg(errorMessage(0, e))
            failure?.invoke(e.message.toString())
        })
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

/**
 * The translate bar's form: [onSuccess] gets the whole response, its error code too (translate
 * answers a Single around the wrapper); [onFailure] gets transport errors.
 */
@Suppress("UNCHECKED_CAST")
fun <T> subscribeRequest(call: Single<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?): Disposable? {
    if (call == null) return null
    val success = onSuccess as? Function1<Any?, Any?>
    val failure = onFailure as? Function2<Int, String, Any?>
    return call.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ success?.invoke(it) }, { failure?.invoke(-1, it.message.toString()) })
}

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

@JvmName("showToastOf")
fun Any.showToast(text: CharSequence?) = showToast(this, text)

@JvmName("toastOf")
fun Any.toast(text: CharSequence?) = showToast(this, text)

@JvmName("toastResOf")
fun Any.toast(resId: Int) = showToast(this, resId)

/** [toast] for a string resource, under the name the conversation list uses. */
fun Any.toastRes(resId: Int) = showToast(this, resId)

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

/** A subscription flag as the server sends it (an Int): true when it marks a subscribed user. */
@JvmName("isTrueStatus")
fun Int?.isTrue() = isVipStatus(this)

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

// ---- IM sends ----

/**
 * Sends [message] through [sender] to [userId], or to [groupId] when that is set. A [priority]
 * above 0 sends it as high priority. [pushTitle], [pushDesc] and [pushSound] are the texts of the
 * offline notification; the IM sender of this build sends no offline notification, so they stay
 * unused. [isOrigin] asks for the original file of a media message.
 */
fun sendMessage(
    sender: MessageSender,
    message: IMMessage,
    userId: String?,
    groupId: String?,
    priority: Int,
    pushTitle: Any?,
    pushDesc: String?,
    listener: MessageSender.SendListener?,
    pushSound: String?,
    isOrigin: Boolean
) = sender.sendMessage(message, userId, groupId, if (priority > 0) "high" else "normal", listener)

/** The Java form; the callers pass the defaults themselves, so the mask changes nothing. */
fun `sendMessage$default`(
    sender: MessageSender, message: IMMessage, userId: String?, groupId: String?, priority: Int, pushTitle: Any?,
    pushDesc: String?, listener: MessageSender.SendListener?, pushSound: String?, isOrigin: Boolean, mask: Int, marker: Any?
) = sendMessage(sender, message, userId, groupId, priority, pushTitle, pushDesc, listener, pushSound, isOrigin)

/**
 * Sends a custom (signalling) message to one user or a group; pushTitle and pushDesc are the
 * offline push the receiver's device shows.
 */
@JvmOverloads
fun MessageSender.sendCustomMessage(
    message: IMMessage,
    userId: String?,
    groupId: String?,
    priority: Int,
    pushTitle: String?,
    pushDesc: String?,
    listener: MessageSender.SendListener? = null
) = sendMediaMessage(message, userId, groupId, priority, pushTitle, pushDesc, listener, "", false)

/** As [request], with the named callbacks the conversation list's model passes. */
fun <T> requestSilently(
    call: Observable<out FunmeBaseeResponse<T>>?,
    view: Any? = null,
    showLoading: Boolean = false,
    callBack: (T) -> Any? = {},
    onError: ((Int, String) -> Any?)? = null
) = runRequest(call, view, view, showLoading, callBack, onError)

/** Runs the call for [model] (cleared with it) and [view]; [callBack] gets the data. */
fun <T> requestWithOwner(
    call: Observable<out FunmeBaseeResponse<T>>?,
    model: Any?,
    view: Any?,
    showLoading: Boolean,
    callBack: (T) -> Any? = {},
    onError: ((Int, String) -> Any?)? = null
) = runRequest(call, model, view, showLoading, callBack, onError)

// ---- the chat screen ----

/**
 * Opens the chat's gift panel for [source], with [giftId] preselected and [messageId] the message
 * it answers (0 for none).
 */
fun com.melvalia.xmeet.chat.MeetNewSkinChaatActivity.openGiftPanel(
    source: com.melvalia.xmeet.chat.MeetNewSkinChaatActivity.ChatEntrySource,
    giftId: Int = 0,
    messageId: Int = 0
) = sendPrivatePhotoRequest(source, giftId, 1)

/** The Java form; the callers pass the defaults themselves, so the mask changes nothing. */
fun openGiftPanel(
    activity: com.melvalia.xmeet.chat.MeetNewSkinChaatActivity,
    source: com.melvalia.xmeet.chat.MeetNewSkinChaatActivity.ChatEntrySource,
    giftId: Int, messageId: Int, mask: Int, marker: Any?
) = activity.openGiftPanel(source, giftId, messageId)

/**
 * Copies what every received message shares from the IM SDK's message into [message]: ids,
 * sender, time, state and the SDK message itself, then the extra attributes that the sender's
 * MessageConverter.toV2TIMMessage appended as a JSON custom element after the main element.
 */
fun copyMessageInfo(origin: V2TIMMessage, message: IMMessage) {
    copyBaseMessageInfo(origin, message)
    var elem: V2TIMElem? = mainElemOf(origin)?.nextElem
    while (elem != null) {
        if (elem is V2TIMCustomElem) {
            applyMessageExtras(elem.data, message)
            return
        }
        elem = elem.nextElem
    }
}

/**
 * As [copyMessageInfo] for a merged message, a custom element carrying a media element after it:
 * there the custom element's own data holds the extra attributes.
 */
fun copyMergedMessageInfo(origin: V2TIMMessage, message: IMMessage) {
    copyBaseMessageInfo(origin, message)
    applyMessageExtras(origin.customElem?.data, message)
}

private fun copyBaseMessageInfo(origin: V2TIMMessage, message: IMMessage) {
    message.msgID = origin.msgID.orEmpty()
    message.timestamp = origin.timestamp
    message.sender = origin.sender
    message.nickname = origin.nickName
    message.friendRemark = origin.friendRemark
    message.faceUrl = origin.faceUrl
    message.nameCard = origin.nameCard
    message.groupID = origin.groupID
    message.userID = origin.userID
    message.status = origin.status
    message.isSelf = origin.isSelf
    message.isRead = origin.isRead
    message.isPeerRead = origin.isPeerRead
    message.originMessage = origin
}

/** The message's first element, found through the getter of its element type. */
private fun mainElemOf(origin: V2TIMMessage): V2TIMElem? = when (origin.elemType) {
    V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> origin.textElem
    V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> origin.customElem
    V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> origin.imageElem
    V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> origin.soundElem
    V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> origin.videoElem
    V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> origin.fileElem
    V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> origin.locationElem
    V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> origin.faceElem
    V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> origin.groupTipsElem
    else -> null
}

/**
 * Reads the keys toV2TIMMessage writes; a key that is missing leaves the message's own value, and
 * data that is not JSON changes nothing.
 */
private fun applyMessageExtras(data: ByteArray?, message: IMMessage) {
    if (data == null || data.isEmpty()) return
    val extra = try {
        JSONObject(String(data, Charsets.UTF_8))
    } catch (e: Exception) {
        return
    }
    message.vn = extra.optString("vn", message.vn)
    message.vc = extra.optInt("vc", message.vc)
    message.os = extra.optInt("os", message.os)
    message.ext = extra.optString("ext", message.ext)
    if (extra.has("rel")) message.rel = BigDecimal(extra.optDouble("rel", 0.0).toString())
    message.paid = extra.optBoolean("paid", message.paid)
    message.isFirstMsg = extra.optBoolean("st", message.isFirstMsg)
    message.from = extra.optInt("from", message.from)
    message.strikeup = extra.optBoolean("strikeup", message.strikeup)
    message.level = extra.optInt("lv", message.level)
    message.subscriptionExpireTime = extra.optString("et", message.subscriptionExpireTime)
    message.afh = extra.optBoolean("afh", message.afh)
    message.age = extra.optInt("ag", message.age)
    message.relevel = extra.optInt("relevel", message.relevel)
    message.gender = extra.optInt("gd", message.gender)
    if (extra.has("pd")) message.pendant = extra.optString("pd")
    if (extra.has("car")) message.car = extra.optString("car")
    if (extra.has("bb")) message.bubble = extra.optString("bb")
    if (extra.has("rp")) message.reply = extra.optString("rp")
    if (extra.has("at")) message.at = extra.optString("at")
    message.vipType = extra.optInt("vt", message.vipType)
    message.textIsAccosted = extra.optBoolean("text_is_accosted", message.textIsAccosted)
}

/** The message's elements in order: its first element, then each one appended after it. */
fun elementsOf(origin: V2TIMMessage): List<V2TIMElem> {
    val elements = ArrayList<V2TIMElem>()
    var elem = mainElemOf(origin)
    while (elem != null) {
        elements.add(elem)
        elem = elem.nextElem
    }
    return elements
}

/**
 * The download address of an IM file element, as for a sound element in MessageElementConverter:
 * download flag 2 means the element holds it; otherwise MessageCenter is asked for it by the
 * file's id.
 */
fun FileElement.getFileUrl(callback: V2TIMValueCallback<String>) {
    if (fileDownloadFlag == 2) {
        callback.onSuccess(fileDownloadUrl)
    } else {
        val param = DownloadParam()
        param.downloadFlag = fileDownloadFlag
        param.uuid = fileUUID
        param.uuidType = MessageBaseElement.UUID_TYPE_FILE
        param.businessID = fileBusinessID
        MessageCenter.getInstance().getDownloadUrl(param, StringValueCallback(callback))
    }
}

/**
 * Java callers' form of [ChatPageView.sendGiftWithCombo] with its defaults: the mask bits 8, 16
 * and 32 stand for combo (false), comboCount (0) and showAnimation (true) left out, as in
 * [ChatPageView.sendGift].
 */
fun sendPresenterGift(
    page: ChatPageView, gift: FunGifttVo, count: Int, callback: GiftManager.GiftCallback,
    combo: Boolean, comboCount: Int, showAnimation: Boolean, mask: Int, marker: Any?,
) = page.sendGiftWithCombo(
    gift, count, callback,
    if (mask and 8 != 0) false else combo,
    if (mask and 16 != 0) 0 else comboCount,
    if (mask and 32 != 0) true else showAnimation,
)

/** The gift-send dialog's name for [sendPresenterGift]. */
fun sendGiftWithCallback(
    page: ChatPageView, gift: FunGifttVo, count: Int, callback: GiftManager.GiftCallback,
    combo: Boolean, comboCount: Int, showAnimation: Boolean, mask: Int, marker: Any?,
) = sendPresenterGift(page, gift, count, callback, combo, comboCount, showAnimation, mask, marker)

/** The chat actions' name for [sendPresenterGift]. */
fun `sendGift$default`(
    page: ChatPageView, gift: FunGifttVo, count: Int, callback: GiftManager.GiftCallback,
    combo: Boolean, comboCount: Int, showAnimation: Boolean, mask: Int, marker: Any?,
) = sendPresenterGift(page, gift, count, callback, combo, comboCount, showAnimation, mask, marker)

/**
 * Java callers' form of [MeetNewSkinChaatActivity.sendPrivatePhotoRequest] with its defaults, as
 * [RequestHelper.openChatEntry] uses them: mask bit 2 leaves out the gift id (0), bit 4 the count
 * (1).
 */
fun `openGiftTip$default`(
    activity: MeetNewSkinChaatActivity, source: MeetNewSkinChaatActivity.ChatEntrySource,
    giftId: Int, count: Int, mask: Int, marker: Any?,
) = activity.sendPrivatePhotoRequest(source, if (mask and 2 != 0) 0 else giftId, if (mask and 4 != 0) 1 else count)

/** The relationship request's name for [openGiftTip$default]. */
fun `requestPopupRelationship$default`(
    activity: MeetNewSkinChaatActivity, source: MeetNewSkinChaatActivity.ChatEntrySource,
    giftId: Int, count: Int, mask: Int, marker: Any?,
) = `openGiftTip$default`(activity, source, giftId, count, mask, marker)

/** The gift callback's name for [updateGiftEffect] on the chat screen: mask bit 16 leaves out the last flag (false). */
fun `showGiftPointsToast$default`(
    activity: MeetNewSkinChaatActivity, points: Float, sum: Int, giftId: Int, flag: Boolean,
    fromClick: Boolean, mask: Int, marker: Any?,
) = updateGiftEffect(activity, points, sum, giftId, flag, fromClick, mask, marker)

// ---- Java callers' forms for the chat presenter (d.Ooo.OO.r.chat3) ----

/** Applies the loaded gift giving records to the gift messages: each takes its record's status. */
fun refreshGiftCounts(presenter: com.melvalia.xmeet.chat.presenter.ChatPresenter) {
    val records = presenter.giftRecords ?: return
    for (m in presenter.messages) {
        if (m !is CustomMessage) continue
        val recordId = m.gift?.giftID?.toIntOrNull() ?: continue
        val record = records.firstOrNull { it.record == recordId } ?: continue
        m.upDataGiftStatus(record.status ?: 0)
    }
}

/** Rebuilds the received first gifts still waiting to be accepted (state 0) from the messages. */
fun refreshGiftPanel(presenter: com.melvalia.xmeet.chat.presenter.ChatPresenter) {
    presenter.noAcceptFirstGift.clear()
    for (m in presenter.messages) {
        if (m is CustomMessage && !m.isSelf && m.gift?.firstGift == 1 && m.gift?.state == 0) {
            presenter.noAcceptFirstGift.add(m)
        }
    }
}

/** A record of a gift this user gave marks the chat as having a sent gift. */
fun refreshGiftTabs(presenter: com.melvalia.xmeet.chat.presenter.ChatPresenter) {
    val me = presenter.getMeUserId()
    if (presenter.giftRecords?.any { it.userId == me } == true) presenter.hasSentGift = true
}

/** The gift views of the page are redrawn with the new records. */
fun refreshGiftBanner(presenter: com.melvalia.xmeet.chat.presenter.ChatPresenter) {
    presenter.view?.refreshList()
}

/** Java callers' form of the presenter's appendMessage (d.Ooo.OO.r.chat3.ChatSenderKt). */
fun appendMessage(presenter: com.melvalia.xmeet.chat.presenter.ChatPresenter, message: IMMessage) =
    presenter.appendMessage(message)

/** Every arriving message is seen here first: received gift messages count as read. */
fun appendList(presenter: com.melvalia.xmeet.chat.presenter.ChatPresenter, list: List<IMMessage>) =
    com.melvalia.xmeet.chat.presenter.ChatPresenter.markReadGiftMessages(presenter, list)

/**
 * Auto-accepts the received gift [message]: its assets are claimed for this user and, on success,
 * GiftAutoAcceptListener sends the acceptance. With [redraw] the message shows as accepted at once.
 */
fun notifyGift(presenter: com.melvalia.xmeet.chat.presenter.ChatPresenter, message: CustomMessage, redraw: Boolean) {
    val gift = message.gift
    GiftManager.addGiftAssets(
        presenter.getMeUserId(),
        gift?.giftID?.toIntOrNull() ?: 0,
        gift?.id ?: 0,
        presenter.chatType,
        d.Ooo.OO.r.chat3.GiftAutoAcceptListener(message)
    )
    if (redraw) {
        message.upDataGiftStatus(1)
        presenter.view?.replaceMessages(presenter.messages, false)
    }
}

/** Shows the points a gift brought on the page (setProgress); mask bit 16 leaves out the last flag (false). */
fun updateGiftEffect(
    view: d.Ooo.OO.r.chat2.ChatPageListView?, points: Float, sum: Int, giftId: Int, flag: Boolean,
    fromClick: Boolean, mask: Int, marker: Any?,
) = view?.setProgress(points, sum, giftId, flag, if (mask and 16 != 0) false else fromClick)

/**
 * The gift of [message] (gift record [giftId]) was claimed for this user
 * ([d.Ooo.OO.r.chat3.ChatSendProgressHandler], [d.Ooo.OO.r.chat3.GiftSendCallback]): it is marked
 * accepted and the acceptance goes to the peer ([app.main.base.chat.applyGiftStatus]); it is no
 * longer the chat's pending gift. With no message nothing happens.
 */
fun sendPendingGift(presenter: com.melvalia.xmeet.chat.presenter.ChatPresenter, message: CustomMessage?, giftId: Int) {
    message ?: return
    if (presenter.pendingGiftMessage === message) presenter.pendingGiftMessage = null
    presenter.applyGiftStatus(message, giftId)
}
