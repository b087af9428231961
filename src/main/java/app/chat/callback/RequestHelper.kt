/*
 * Gathers static entry points for the chat screen, and most of them only forward to a
 * package-level helper, the activity, the presenter or the IM sender. Many names therefore lead to
 * one implementation: the statistics names end in trackEvent and the URL names in toFullUrl. The
 * request overloads split by parameter shape. Most Function1/Function2 forms with a model go to
 * handleApiCall, the mask forms without a model mostly go to requestDefault, and the lambda-typed
 * forms go to launchRequest. Parcel fields are framed by an int header. A writer pairs
 * beginObjectHeader with finishObjectHeader, and a reader starts with validateObjectHeader and
 * ends with ensureAtEnd at the position it returned.
 */
package app.chat.callback

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.chat.gift.GiftManager
import com.melvalia.xmeet.bean.FunGifttVo
import app.image.AppRequestManager
import app.im.api.MessageSender
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMSoundElem
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import d.Ooo.OO.r.chat2.ChatPageView
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import d.Ooo.OO.track.BaseTrackData
import io.reactivex.Observable

/**
 * The helpers of ChatHelper.kt under the names the call sites use, plus the checks and the
 * field-tagged parcel format (an int header of field id and size) of the kept library code.
 */
object RequestHelper {

    /** Loads [count] messages of a conversation before [startMessage] through [sender]. */
    @JvmStatic
    fun fetchHistory(
        sender: MessageSender,
        conversationId: String,
        count: Int,
        conversationType: Int,
        startMessage: IMMessage?,
        callback: MessageSender.Callback<List<IMMessage>>
    ) = app.funme.main.request.loadHistoryMessages(sender, conversationId, count, conversationType, startMessage, callback)

    /** The send-relationship action's name for [openGiftTip$default] (opens the gift panel). */
    @JvmStatic
    fun startChat(
        activity: MeetNewSkinChaatActivity, source: MeetNewSkinChaatActivity.ChatEntrySource,
        giftId: Int, count: Int, mask: Int, marker: Any?,
    ) = `openGiftTip$default`(activity, source, giftId, count, mask, marker)

    /** The gift-send dialog's name for [sendPresenterGift]. */
    @JvmStatic
    fun sendGiftDefault(
        page: ChatPageView, gift: FunGifttVo, count: Int, callback: GiftManager.GiftCallback,
        combo: Boolean, comboCount: Int, showAnimation: Boolean, mask: Int, marker: Any?,
    ) = sendPresenterGift(page, gift, count, callback, combo, comboCount, showAnimation, mask, marker)

    /**
     * The entry source goes to the activity's sendPrivatePhotoRequest together with the fixed
     * values 0 and 1, and nothing else happens here.
     */
    @JvmStatic
    fun openChatEntry(activity: MeetNewSkinChaatActivity, source: MeetNewSkinChaatActivity.ChatEntrySource) =
        activity.sendPrivatePhotoRequest(source, 0, 1)

    /** The "+" panel's quick-messages item (its label is the quick-message list's title). */
    @JvmStatic
    fun openMoreMenu(activity: MeetNewSkinChaatActivity) = activity.giftDialog.show()

    /** Downloads a voice message's sound element to [path]. */
    @JvmStatic
    fun downloadSound(element: V2TIMSoundElem, path: String, callback: V2TIMDownloadCallback) =
        element.downloadSound(path, callback)

    // ---- requests ----

    @JvmStatic
    fun <T> execute(
        call: Observable<out FunmeBaseeResponse<T>>?,
        context: Any? = null,
        showLoading: Boolean = false,
        onSuccess: (T) -> Any? = {},
        onFailure: ((Int, String) -> Any?)? = null
    ) = launchRequest(call, context, showLoading, onSuccess, onFailure)

    /**
     * The form with a model forwards to handleApiCall with every argument in place. The callbacks
     * are untyped, so Java callers can pass any Function1 and Function2.
     */
    @JvmStatic
    fun <T> execute(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    /**
     * With a trailing mask and no model, the call goes to requestDefault, which receives the mask
     * unchanged.
     */
    @JvmStatic
    fun <T> execute(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        requestDefault(call, view, showLoading, onSuccess, onFailure, mask)

    /**
     * Unlike the overload above, this one drops mask: handleApiCall takes no mask, so only the
     * other six arguments reach it.
     */
    @JvmStatic
    fun <T> execute(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    /**
     * This has the same target and argument order as the execute form with a mask and no model;
     * only the name differs.
     */
    @JvmStatic
    fun <T> executeDefault(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        requestDefault(call, view, showLoading, onSuccess, onFailure, mask)

    /**
     * Typed lambdas with defaults: onSuccess defaults to a no-op and onError to null. The six
     * arguments go to launchRequest in the same order.
     */
    @JvmStatic
    fun <T> executeRequest(
        call: Observable<out FunmeBaseeResponse<T>>?,
        model: Any?,
        view: Any?,
        showLoading: Boolean,
        onSuccess: (T) -> Any? = {},
        onError: ((Int, String) -> Any?)? = null
    ) = launchRequest(call, model, view, showLoading, onSuccess, onError)

    /**
     * The argument order changes on the way: data goes where launchRequest expects the model, and
     * loadingDialog where it expects the view, ahead of showLoading. For example,
     * executeRequest(call, m, true, d) reaches launchRequest as (call, m, d, true, {}, null).
     */
    @JvmStatic
    fun <T> executeRequest(
        call: Observable<out FunmeBaseeResponse<T>>?,
        data: Any? = null,
        showLoading: Boolean = false,
        loadingDialog: Any? = null,
        onSuccess: (T) -> Any? = {},
        onError: ((Int, String) -> Any?)? = null
    ) = launchRequest(call, data, loadingDialog, showLoading, onSuccess, onError)

    /**
     * This forwards to requestDefault like the execute form with a mask, under another name.
     */
    @JvmStatic
    fun <T> executeRequest(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        requestDefault(call, view, showLoading, onSuccess, onFailure, mask)

    /**
     * Both executeWithErrorCallback and executeWithModel below pass all six arguments straight to
     * handleApiCall.
     */
    @JvmStatic
    fun <T> executeWithErrorCallback(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    @JvmStatic
    fun <T> executeWithModel(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    /**
     * This has the same shape and target as the typed executeRequest with a model, under another
     * name.
     */
    @JvmStatic
    fun <T> executeWithOwner(
        call: Observable<out FunmeBaseeResponse<T>>?,
        model: Any?,
        view: Any?,
        showLoading: Boolean,
        onSuccess: (T) -> Any? = {},
        onError: ((Int, String) -> Any?)? = null
    ) = launchRequest(call, model, view, showLoading, onSuccess, onError)

    /**
     * mask is accepted but not passed on, because handleApiCall receives only the first six
     * arguments.
     */
    @JvmStatic
    fun <T> launchCall(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    /**
     * The three launchRequest overloads differ by shape. This five-argument one goes to
     * requestSafely, the one with a model goes to handleApiCall, and the one with a trailing mask
     * goes to requestDefault.
     */
    @JvmStatic
    fun <T> launchRequest(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
        requestSafely(call, view, showLoading, onSuccess, onFailure)

    @JvmStatic
    fun <T> launchRequest(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    @JvmStatic
    fun <T> launchRequest(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        requestDefault(call, view, showLoading, onSuccess, onFailure, mask)

    /**
     * Despite the $default suffix, this is an ordinary method that passes mask on to
     * requestDefault; no defaults are filled in here.
     */
    @JvmStatic
    fun <T> `launchRequest$default`(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        requestDefault(call, view, showLoading, onSuccess, onFailure, mask)

    /**
     * enqueueRequest, and the typed request and subscribeRequest below, share this shape and these
     * defaults, and each forwards to launchRequest unchanged.
     */
    @JvmStatic
    fun <T> enqueueRequest(
        call: Observable<out FunmeBaseeResponse<T>>?,
        view: Any? = null,
        showLoading: Boolean = false,
        onSuccess: (T) -> Any? = {},
        onFailure: ((Int, String) -> Any?)? = null
    ) = launchRequest(call, view, showLoading, onSuccess, onFailure)

    @JvmStatic
    fun <T> request(
        call: Observable<out FunmeBaseeResponse<T>>?,
        view: Any? = null,
        showLoading: Boolean = false,
        onSuccess: (T) -> Any? = {},
        onError: ((Int, String) -> Any?)? = null
    ) = launchRequest(call, view, showLoading, onSuccess, onError)

    /** A pay-server call (a Single of the payload): see requestWithDialog. */
    @JvmStatic
    fun <T : Any> request(call: io.reactivex.Single<T>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function1<*, *>?) =
        requestWithDialog(call, view, showLoading, onSuccess, onFailure)

    /**
     * The model forms of request, with or without mask, and request$default and
     * requestSilently$default all reach handleApiCall, and mask is dropped in each.
     */
    @JvmStatic
    fun <T> request(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    /**
     * Without a model, the mask is kept and goes to requestDefault.
     */
    @JvmStatic
    fun <T> request(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        requestDefault(call, view, showLoading, onSuccess, onFailure, mask)

    @JvmStatic
    fun <T> request(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    @JvmStatic
    fun <T> `request$default`(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    @JvmStatic
    fun <T> `requestSilently$default`(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    /**
     * requestWithCallbacks picks its target by shape: the model form goes to handleApiCall and the
     * mask form to requestDefault.
     */
    @JvmStatic
    fun <T> requestWithCallbacks(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    @JvmStatic
    fun <T> requestWithCallbacks(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        requestDefault(call, view, showLoading, onSuccess, onFailure, mask)

    /**
     * This form goes to requestSafely without a mask. requestWithLoading$default keeps mask and
     * goes to handleApiCallWithLoading$default.
     */
    @JvmStatic
    fun <T> requestWithLoading(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
        requestSafely(call, view, showLoading, onSuccess, onFailure)

    @JvmStatic
    fun <T> `requestWithLoading$default`(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        `handleApiCallWithLoading$default`(call, view, showLoading, onSuccess, onFailure, mask)

    /**
     * The two sendRequest$default overloads differ only in the model argument. Without it, the
     * mask reaches requestDefault; with it, handleApiCall gets no mask.
     */
    @JvmStatic
    fun <T> `sendRequest$default`(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        requestDefault(call, view, showLoading, onSuccess, onFailure, mask)

    @JvmStatic
    fun <T> `sendRequest$default`(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    /**
     * There is no mask parameter here; all six arguments go to handleApiCall.
     */
    @JvmStatic
    fun <T> `sendRequestAsync$default`(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    /**
     * This overload's failure callback is typed as a plain Function rather than a two-argument
     * one. It is passed, with the typed onSuccess, to the package-level subscribe.
     */
    @JvmStatic
    fun <T> subscribe(call: Observable<out FunmeBaseeResponse<T>>?, view: Any?, showLoading: Boolean, onSuccess: (T) -> Any?, onFailure: Function<*>?) =
        app.chat.callback.subscribe(call, view, showLoading, onSuccess, onFailure)

    /**
     * The model forms of subscribe, subscribeRequest and subscribeWithModel go to handleApiCall,
     * and the mask of the second subscribe is not passed on.
     */
    @JvmStatic
    fun <T> subscribe(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    @JvmStatic
    fun <T> subscribe(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?, mask: Int) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    @JvmStatic
    fun <T> subscribeRequest(
        call: Observable<out FunmeBaseeResponse<T>>?,
        view: Any? = null,
        showLoading: Boolean = false,
        onSuccess: (T) -> Any? = {},
        onError: ((Int, String) -> Any?)? = null
    ) = launchRequest(call, view, showLoading, onSuccess, onError)

    @JvmStatic
    fun <T> subscribeRequest(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    @JvmStatic
    fun <T> subscribeWithModel(call: Observable<out FunmeBaseeResponse<T>>?, model: Any?, view: Any?, showLoading: Boolean, onSuccess: Function1<*, *>?, onFailure: Function2<*, *, *>?) =
        handleApiCall(call, model, view, showLoading, onSuccess, onFailure)

    /**
     * codeMessage turns a code alone into text. errorMessage and getThrowableMessage also take the
     * Throwable, and both reach the same package function.
     */
    @JvmStatic
    fun codeMessage(code: Int) = app.chat.callback.codeMessage(code)

    @JvmStatic
    fun errorMessage(code: Int, e: Throwable?) = app.chat.callback.errorMessage(code, e)

    @JvmStatic
    fun getThrowableMessage(code: Int, e: Throwable?) = app.chat.callback.errorMessage(code, e)

    /**
     * fallback and mask are passed unchanged to the package function of the same name.
     */
    @JvmStatic
    fun getErrorCodeMessage(code: Int, fallback: String?, mask: Int) =
        app.chat.callback.getErrorCodeMessage(code, fallback, mask)

    // ---- statistics events ----

    @JvmStatic fun trackEvent(data: BaseTrackData) = app.chat.callback.trackEvent(data)
    /**
     * Each name from here to trackGemsEvent forwards the same data to trackEvent, so a change to
     * trackEvent changes the reporting of all of them.
     */
    @JvmStatic fun report(data: BaseTrackData) = trackEvent(data)
    @JvmStatic fun reportEvent(data: BaseTrackData) = trackEvent(data)
    @JvmStatic fun track(data: BaseTrackData) = trackEvent(data)
    @JvmStatic fun reportTrack(data: BaseTrackData) = trackEvent(data)
    @JvmStatic fun sendTrack(data: BaseTrackData) = trackEvent(data)
    @JvmStatic fun trackClick(data: BaseTrackData) = trackEvent(data)
    @JvmStatic fun triggerClickTracker(data: BaseTrackData) = trackEvent(data)
    @JvmStatic fun trackStatistics(data: BaseTrackData) = trackEvent(data)
    @JvmStatic fun reportPayEvent(data: BaseTrackData) = trackEvent(data)
    @JvmStatic fun reportTrackData(data: BaseTrackData) = trackEvent(data)
    @JvmStatic fun reportShowTrack(data: BaseTrackData) = trackEvent(data)
    @JvmStatic fun reportExtraEvent(data: BaseTrackData) = trackEvent(data)
    @JvmStatic fun trackGemsEvent(data: BaseTrackData) = trackEvent(data)

    // ---- toasts ----

    @JvmStatic fun showToast(target: Any?, text: CharSequence?) = app.chat.callback.showToast(target, text)
    /**
     * The overloads split on the type of the second argument: an Int is taken as a resource id and
     * a CharSequence as text. showToastRes is the resource form under another name.
     */
    @JvmStatic fun showToast(target: Any?, resId: Int) = app.chat.callback.showToast(target, resId)
    @JvmStatic fun showToastRes(target: Any?, resId: Int) = app.chat.callback.showToast(target, resId)

    /**
     * The five-argument forms pass duration, mask and marker through unchanged. The $default, Res,
     * ResToast and TextToast names below reach the same two package overloads.
     */
    @JvmStatic
    fun showToast(target: Any?, text: CharSequence?, duration: Int, mask: Int, marker: Any?) =
        app.chat.callback.showToast(target, text, duration, mask, marker)

    @JvmStatic
    fun showToast(target: Any?, resId: Int, duration: Int, mask: Int, marker: Any?) =
        app.chat.callback.showToast(target, resId, duration, mask, marker)

    @JvmStatic
    fun `showToast$default`(target: Any?, text: CharSequence?, duration: Int, mask: Int, marker: Any?) =
        app.chat.callback.showToast(target, text, duration, mask, marker)

    @JvmStatic
    fun `showToast$default`(target: Any?, resId: Int, duration: Int, mask: Int, marker: Any?) =
        app.chat.callback.showToast(target, resId, duration, mask, marker)

    @JvmStatic
    fun showToastRes(target: Any?, resId: Int, duration: Int, mask: Int, marker: Any?) =
        app.chat.callback.showToast(target, resId, duration, mask, marker)

    @JvmStatic
    fun `showToastRes$default`(target: Any?, resId: Int, duration: Int, mask: Int, marker: Any?) =
        app.chat.callback.showToast(target, resId, duration, mask, marker)

    @JvmStatic
    fun showResToast(target: Any?, resId: Int, duration: Int, mask: Int, marker: Any?) =
        app.chat.callback.showToast(target, resId, duration, mask, marker)

    @JvmStatic
    fun showTextToast(target: Any?, text: CharSequence?, duration: Int, mask: Int, marker: Any?) =
        app.chat.callback.showToast(target, text, duration, mask, marker)

    /**
     * showTip is the two-argument resource form.
     */
    @JvmStatic fun showTip(target: Any?, resId: Int) = app.chat.callback.showToast(target, resId)

    // ---- media URLs ----

    @JvmStatic fun toFullUrl(path: String?) = app.chat.callback.toFullUrl(path)
    /**
     * Each name from here to wrapUrl returns what toFullUrl returns for the same path; only
     * signAvatarUrl changes the result.
     */
    @JvmStatic fun buildImageUrl(path: String?) = toFullUrl(path)
    @JvmStatic fun toAvatarUrl(path: String?) = toFullUrl(path)
    @JvmStatic fun resolveUrl(path: String?) = toFullUrl(path)
    @JvmStatic fun resolveImageUrl(path: String?) = toFullUrl(path)
    @JvmStatic fun resolveMediaUrl(path: String?) = toFullUrl(path)
    @JvmStatic fun resolvePath(path: String?) = toFullUrl(path)
    @JvmStatic fun fullImageUrl(path: String?) = toFullUrl(path)
    @JvmStatic fun getFullImageUrl(path: String?) = toFullUrl(path)
    @JvmStatic fun getFullUrl(path: String?) = toFullUrl(path)
    @JvmStatic fun getThumbUrl(path: String?) = toFullUrl(path)
    @JvmStatic fun formatUrl(path: String?) = toFullUrl(path)
    /**
     * Unlike the other URL names, this one turns an empty toFullUrl result into null and returns a
     * non-empty result unchanged.
     */
    @JvmStatic fun signAvatarUrl(path: String?): String? = toFullUrl(path).ifEmpty { null }
    @JvmStatic fun toVideoUrl(path: String?) = toFullUrl(path)
    @JvmStatic fun toImageModel(path: String?) = toFullUrl(path)
    @JvmStatic fun wrapUrl(path: String?) = toFullUrl(path)

    // ---- images ----

    @JvmStatic fun with(target: Any): AppRequestManager = requestManager(target)
    /**
     * Each image entry point below returns requestManager for its target; the View forms only
     * narrow the parameter type.
     */
    @JvmStatic fun withView(view: View): AppRequestManager = requestManager(view)
    @JvmStatic fun getRequestManager(view: View): AppRequestManager = requestManager(view)
    @JvmStatic fun requestsFor(view: View): AppRequestManager = requestManager(view)
    @JvmStatic fun imageLoaderOf(target: Any): AppRequestManager = requestManager(target)

    /**
     * Both loadImage forms pass the same five arguments to the package function, and placeholder
     * may be null.
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: Any?, placeholder: Int?, animate: Boolean, mask: Int) =
        app.chat.callback.loadImage(view, url, placeholder, animate, mask)

    @JvmStatic
    fun `loadImage$default`(view: ImageView, url: Any?, placeholder: Int?, animate: Boolean, mask: Int) =
        app.chat.callback.loadImage(view, url, placeholder, animate, mask)

    // ---- clicks, keyboard ----

    @JvmStatic fun dispatchClick(host: Any, view: View) = app.chat.callback.dispatchClick(host, view)
    /**
     * handleClick is dispatchClick under another name, with host and view in the same order.
     */
    @JvmStatic fun handleClick(host: Any, view: View) = app.chat.callback.dispatchClick(host, view)

    /**
     * Opens the soft keyboard for the view that has focus in the activity.
     */
    @JvmStatic
    fun showSoftInput(activity: Activity) {
        // With no focused view there is nothing to open the keyboard for, so the call returns
        // without doing anything.
        val focused = activity.currentFocus ?: return
        // The cast holds because INPUT_METHOD_SERVICE gives an InputMethodManager.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not coming directly from the user, so the system may
        // decline to show the keyboard.
        imm.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The chat's keyboard came up with [height] pixels: the panels that take the keyboard's place
     * (emoji, add, topic library) open to that height. A height of 0 keeps the last one.
     */
    @JvmStatic
    fun adjustForKeyboardHeight(activity: MeetNewSkinChaatActivity, height: Int) {
        // Only positive heights are stored, and 0 or negative values leave inputBottomMargin as it
        // was. For example, a height of 700 followed by 0 keeps 700.
        if (height > 0) {
            activity.inputBottomMargin = height
        }
    }

    /**
     * The friendship with the peer is known (presenter.isFriend): until they are friends, the
     * first ordinary message adds the peer as a friend before it is sent (realSendMessage).
     */
    @JvmStatic
    fun onRelationLoaded(presenter: com.melvalia.xmeet.chat.presenter.ChatPresenter) {
        // The flag is overwritten on every call, so it clears again on a later call made after
        // isFriend has become true.
        presenter.ordinaryBeforeSendNeedAddBuddy = !presenter.isFriend
    }

    // ---- gift results ----

    @JvmStatic
    fun notifyResult(callback: GiftManager.GiftCallback?, result: Int, message: CustomMessage?, amount: Float, mask: Int, marker: Any?) =
        invokeCallback(callback, result, message, amount, mask, marker)

    /**
     * This and notifyCallback$default pass the same six arguments to invokeCallback, as
     * notifyResult does.
     */
    @JvmStatic
    fun notifyCallback(callback: GiftManager.GiftCallback?, result: Int, message: CustomMessage?, amount: Float, mask: Int, marker: Any?) =
        invokeCallback(callback, result, message, amount, mask, marker)

    @JvmStatic
    fun `notifyCallback$default`(callback: GiftManager.GiftCallback?, result: Int, message: CustomMessage?, amount: Float, mask: Int, marker: Any?) =
        invokeCallback(callback, result, message, amount, mask, marker)

    /**
     * The short form takes only the result and the message, with no amount, mask or marker.
     */
    @JvmStatic
    fun notifyGiftResult(callback: GiftManager.GiftCallback?, result: Int, message: CustomMessage?) =
        app.chat.callback.notifyGiftResult(callback, result, message)

    // ---- IM sends (see sendMessage in ChatHelper.kt; the last two of the long forms are the
    // default mask and marker of a Java call) ----

    @JvmStatic
    fun sendMessage(
        sender: MessageSender, message: IMMessage, userId: String?, groupId: String?, priority: Int, pushTitle: Any?,
        pushDesc: String?, listener: MessageSender.SendListener?, pushSound: String?, isOrigin: Boolean, mask: Int, marker: Any?
    ) = app.chat.callback.sendMessage(sender, message, userId, groupId, priority, pushTitle, pushDesc, listener, pushSound, isOrigin)

    @JvmStatic
    @JvmOverloads
    fun sendGiftMessage(
        sender: MessageSender, message: IMMessage, userId: String?, groupId: String?, priority: Int, pushTitle: Any?,
        pushDesc: String?, listener: MessageSender.SendListener?, pushSound: String? = null, isOrigin: Boolean = false
    ) = app.chat.callback.sendMessage(sender, message, userId, groupId, priority, pushTitle, pushDesc, listener, pushSound, isOrigin)

    @JvmStatic
    fun sendGiftMessage(
        sender: MessageSender, message: IMMessage, userId: String?, groupId: String?, priority: Int, pushTitle: Any?,
        pushDesc: String?, listener: MessageSender.SendListener?, pushSound: String?, isOrigin: Boolean, mask: Int, marker: Any?
    ) = app.chat.callback.sendMessage(sender, message, userId, groupId, priority, pushTitle, pushDesc, listener, pushSound, isOrigin)

    // ---- flags ----

    @JvmStatic fun isVipActive(isVip: Int?) = isVipStatus(isVip)
    /**
     * isVipActive and isSubscribed both pass the same value to the package isVipStatus.
     */
    @JvmStatic fun isSubscribed(isVip: Int?) = isVipStatus(isVip)
    @JvmStatic fun isVipStatus(isVip: Int?) = app.chat.callback.isVipStatus(isVip)
    /**
     * A null value counts as false; only true gives true.
     */
    @JvmStatic fun isTrue(value: Boolean?) = value == true

    // ---- checks ----

    @JvmStatic
    fun <T> checkNotNull(value: T?, message: Any?): T = value ?: throw NullPointerException(message.toString())

    /**
     * validate below is this one-argument check under another name.
     */
    @JvmStatic
    fun checkNotEmpty(value: String?): String = checkNotEmpty(value, "Given String is empty or null")

    @JvmStatic
    fun checkNotEmpty(value: String?, message: Any?): String {
        // TextUtils.isEmpty is true for both null and length 0. Past this line the value is
        // therefore non-null, and the !! on the return cannot throw.
        if (TextUtils.isEmpty(value)) throw IllegalArgumentException(message.toString())
        return value!!
    }

    @JvmStatic
    fun validate(value: String?): String = checkNotEmpty(value)

    @JvmStatic
    fun checkArgument(condition: Boolean) {
        // The argument check throws IllegalArgumentException and checkState below throws
        // IllegalStateException, both with no message.
        if (!condition) throw IllegalArgumentException()
    }

    @JvmStatic
    fun checkArgument(condition: Boolean, message: Any?) {
        // message.toString() is called only when the check fails, and a null message gives the
        // text "null".
        if (!condition) throw IllegalArgumentException(message.toString())
    }

    @JvmStatic
    fun checkState(condition: Boolean) {
        if (!condition) throw IllegalStateException()
    }

    /**
     * Kotlin == is null-safe: two nulls are equal, and otherwise the equals of a decides.
     */
    @JvmStatic
    fun equal(a: Any?, b: Any?) = a == b

    // ---- field-tagged parcels: a header int holds the field id (low 16 bits) and the size
    // (high 16 bits, or 0xFFFF followed by an int with the size) ----

    private const val OBJECT_ID = 20293

    /**
     * Example: header 0x00080003 carries its size of 8 itself. Header 0xFFFF0003 has all upper
     * bits set, so the size is the next int, and reading it moves the position 4 bytes further.
     */
    private fun fieldSize(parcel: Parcel, header: Int): Int =
        if (header and -0x10000 != -0x10000) (header shr 16) and 0xFFFF else parcel.readInt()

    /**
     * Reading the size consumes the extra int in the long form, so the value that follows is read
     * from the right place. A mismatch throws; for example, readInt on a field of size 8 fails
     * with "Expected size 4 got 8 (0x8)".
     */
    private fun expectSize(parcel: Parcel, header: Int, size: Int) {
        val actual = fieldSize(parcel, header)
        if (actual != size) {
            throw IllegalStateException("Expected size $size got $actual (0x${Integer.toHexString(actual)})")
        }
    }

    /**
     * Reads the object header and gives the position where the object's fields end.
     */
    @JvmStatic
    fun validateObjectHeader(parcel: Parcel): Int {
        // The header is read before its size, so start is taken after any extra size int.
        val header = parcel.readInt()
        val size = fieldSize(parcel, header)
        val start = parcel.dataPosition()
        // The id check comes after the size read, and a wrong id throws with the whole header
        // shown in hex.
        if (header and 0xFFFF != OBJECT_ID) {
            throw IllegalStateException("Expected object header. Got 0x${Integer.toHexString(header)}")
        }
        // Example: start 100 and size 40 give end 140, which must not pass dataSize. A size large
        // enough to make the sum wrap below start is rejected too.
        val end = start + size
        if (end < start || end > parcel.dataSize()) throw IllegalStateException("Size read is invalid start=$start end=$end")
        return end
    }

    /**
     * readObjectHeader is the same check under another name.
     */
    @JvmStatic fun readObjectHeader(parcel: Parcel) = validateObjectHeader(parcel)

    @JvmStatic
    fun ensureAtEnd(parcel: Parcel, end: Int) {
        // The position must equal end exactly, so unread bytes left before end fail just as
        // reading past end does.
        if (parcel.dataPosition() != end) throw IllegalStateException("Overread allowed size end=$end")
    }

    @JvmStatic
    fun skipUnknownField(parcel: Parcel, header: Int) {
        parcel.setDataPosition(parcel.dataPosition() + fieldSize(parcel, header))
    }

    @JvmStatic
    fun readInt(parcel: Parcel, header: Int): Int {
        // Each fixed-size reader checks the stored size before it reads: 4 for int, float and
        // boolean, and 8 for long.
        expectSize(parcel, header, 4)
        return parcel.readInt()
    }

    @JvmStatic
    fun readLong(parcel: Parcel, header: Int): Long {
        expectSize(parcel, header, 8)
        return parcel.readLong()
    }

    @JvmStatic
    fun readFloat(parcel: Parcel, header: Int): Float {
        expectSize(parcel, header, 4)
        return parcel.readFloat()
    }

    @JvmStatic
    fun readBoolean(parcel: Parcel, header: Int): Boolean {
        expectSize(parcel, header, 4)
        // Any non-zero int reads as true.
        return parcel.readInt() != 0
    }

    @JvmStatic
    fun readString(parcel: Parcel, header: Int): String? {
        val size = fieldSize(parcel, header)
        val start = parcel.dataPosition()
        // A zero size means an absent value, so null is returned and the data is not touched;
        // writeNullField produces such a header.
        if (size == 0) return null
        val value = parcel.readString()
        // The position is set from the stored size rather than from what readString consumed, so
        // the next field header is always read at start + size.
        parcel.setDataPosition(start + size)
        return value
    }

    /**
     * createString is readString under another name.
     */
    @JvmStatic fun createString(parcel: Parcel, header: Int) = readString(parcel, header)

    @JvmStatic
    fun <T : Parcelable> readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? {
        val size = fieldSize(parcel, header)
        val start = parcel.dataPosition()
        if (size == 0) return null
        val value = creator.createFromParcel(parcel)
        // This uses the same framing as readString: the creator reads from start, and the position
        // then jumps to start + size. A creator that reads less than was written still leaves the
        // parcel at the next field.
        parcel.setDataPosition(start + size)
        return value
    }

    @JvmStatic
    fun <T : Parcelable> createParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>) =
        readParcelable(parcel, header, creator)

    @JvmStatic
    fun <T : Parcelable> createTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
        val size = fieldSize(parcel, header)
        val start = parcel.dataPosition()
        // A zero size gives null here as well. The array's own length prefix lies inside the
        // framed data.
        if (size == 0) return null
        val value = parcel.createTypedArray(creator)
        parcel.setDataPosition(start + size)
        return value
    }

    /**
     * Writes a field header with a size to be filled in by finishObjectHeader, and gives the
     * position where the field's data starts.
     */
    @JvmStatic
    fun beginObjectHeader(parcel: Parcel, id: Int): Int {
        // The id goes in the low 16 bits with the upper 16 bits all set, which tells fieldSize
        // that the real size follows as a separate int. An id above 0xFFFF loses its upper bits,
        // because those bits are already set.
        parcel.writeInt(-0x10000 or id)
        // This is a placeholder for the size, which finishObjectHeader overwrites; the returned
        // position points just past it.
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    /**
     * beginHeader and finishHeader below are the two framing calls under other names.
     */
    @JvmStatic fun beginHeader(parcel: Parcel, id: Int) = beginObjectHeader(parcel, id)

    @JvmStatic
    fun finishObjectHeader(parcel: Parcel, start: Int) {
        // Example: begin returns 108 and writing ends at 140, so 32 is written at 104, where the
        // placeholder sits, and the position goes back to 140. This must be called with the value
        // beginObjectHeader returned, after all of the field's data is written.
        val end = parcel.dataPosition()
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }

    @JvmStatic fun finishHeader(parcel: Parcel, start: Int) = finishObjectHeader(parcel, start)

    private fun writeNullField(parcel: Parcel, id: Int, writeNull: Boolean) {
        // With writeNull, only the id is written. For an id up to 0xFFFF the size bits are then 0,
        // so readers such as readString return null. Without writeNull, the field is left out
        // entirely.
        if (writeNull) parcel.writeInt(id)
    }

    @JvmStatic
    fun writeString(parcel: Parcel, id: Int, value: String?, writeNull: Boolean) {
        // A null value writes no framed data; writeNull decides between a header-only field and
        // nothing at all.
        if (value == null) return writeNullField(parcel, id, writeNull)
        // The string sits between beginObjectHeader and finishObjectHeader, so the size written
        // back covers exactly its bytes.
        val start = beginObjectHeader(parcel, id)
        parcel.writeString(value)
        finishObjectHeader(parcel, start)
    }

    @JvmStatic
    fun writeParcelable(parcel: Parcel, id: Int, value: Parcelable?, flags: Int, writeNull: Boolean) {
        // flags are passed to the value's own writeToParcel, inside the same framing.
        if (value == null) return writeNullField(parcel, id, writeNull)
        val start = beginObjectHeader(parcel, id)
        value.writeToParcel(parcel, flags)
        finishObjectHeader(parcel, start)
    }

    @JvmStatic
    fun writeBundle(parcel: Parcel, id: Int, value: Bundle?, writeNull: Boolean) {
        // This has the same null handling and framing as writeString, with the bundle written by
        // Parcel.writeBundle.
        if (value == null) return writeNullField(parcel, id, writeNull)
        val start = beginObjectHeader(parcel, id)
        parcel.writeBundle(value)
        finishObjectHeader(parcel, start)
    }

    @JvmStatic
    fun <T : Parcelable> writeTypedArray(parcel: Parcel, id: Int, value: Array<T>?, flags: Int, writeNull: Boolean) {
        if (value == null) return writeNullField(parcel, id, writeNull)
        val start = beginObjectHeader(parcel, id)
        // Parcel.writeTypedArray writes the array length before the elements, and createTypedArray
        // reads that length back from inside the same framed field.
        parcel.writeTypedArray(value, flags)
        finishObjectHeader(parcel, start)
    }
}
