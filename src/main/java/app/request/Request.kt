package app.request

import app.chat.callback.launchRequest
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import io.reactivex.Observable

/**
 * Runs the call off the main thread; the callbacks run on the main thread: data on success, code
 * and message on an error. [view] (a BaseView) shows the loading state when [showLoading].
 */
fun <T> Observable<out FunmeBaseeResponse<T>>.requestData(
    view: Any?,
    showLoading: Boolean,
    successCallback: (T) -> Unit = {},
    errorCallback: ((Int, String) -> Unit)? = null
) = launchRequest(view, showLoading, successCallback, errorCallback)

/**
 * As [requestData], for calls whose answer carries no data.
 */
fun <T> Observable<out FunmeBaseeResponse<T>>.requestNoData(
    view: Any?,
    showLoading: Boolean,
    successCallback: () -> Unit = {},
    errorCallback: ((Int, String) -> Unit)? = null
) = launchRequest(view, showLoading, { successCallback() }, errorCallback)
