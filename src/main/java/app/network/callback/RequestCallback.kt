/*
 * Turns an RxJava request into success and failure callbacks for a server response wrapper.
 * onSubscribe may show loading, registers the disposable with the model, and cancels the request
 * at once when no network is connected. onNext hides loading and routes by errorCode: data goes to
 * onSuccess on 0, and code plus message go to onFailure otherwise. onError reports -1. Loading is
 * hidden on each of these paths, so onComplete has nothing left to do.
 */
package app.network.callback

import android.content.Context
import android.net.ConnectivityManager
import app.chat.callback.RequestHelper
import app.res.StringRes2
import app.ui.base.BaseModel
import app.ui.base.BaseView
import app.util.ResultCode
import app.util.getAppString
import app.util.logDebug
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RequestCallback(
    private val showLoading: Boolean,
    private val loadingView: BaseView?,
    private val disposables: BaseModel?,
    private val onFailure: ((Int, String) -> Unit)?,
    private val onSuccess: (data: Any?) -> Unit
) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        if (showLoading) loadingView?.showLoading()
        disposables?.addDisposable(d)
        // Connectivity is checked only after the disposable is registered, and the offline branch
        // disposes it.
        val connectivityManager = BaseApplication.getContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo also counts as offline, because the comparison with true fails.
        if (networkInfo?.isConnected != true) {
            d.dispose()
            if (showLoading) loadingView?.hideLoading()
            logDebug(this, "Network Unavailable!!!")
            loadingView?.showNetworkError()
            onFailure?.invoke(-1, getAppString(StringRes2.network_unavailable))
        }
    }

    override fun onNext(value: Any) {
        // Every emitted value must be this response wrapper; anything else throws here.
        val baseRes = value as FunmeBaseeResponse<*>
        if (showLoading) loadingView?.hideLoading()
        when (baseRes.errorCode) {
            0 -> {
                onSuccess.invoke(baseRes.data)
            }

            // the server asks for an app update
            1002 -> {
                loadingView?.needUpdate(baseRes.errorMsg)
                onFailure?.invoke(baseRes.errorCode, baseRes.errorMsg)
            }

            1010, 2029, 2001, 2002 -> {
                // A message is shown only when RequestHelper maps the code to non-empty text.
                // Otherwise only onFailure learns of the error.
                if (RequestHelper.codeMessage(baseRes.errorCode).isNotEmpty()) loadingView?.showErrorMsg(
                    RequestHelper.codeMessage(baseRes.errorCode)
                )
                // Every code in this group except 2001 is also broadcast on the default EventBus
                // as a ResultCode.
                if (baseRes.errorCode != 2001) org.greenrobot.eventbus.EventBus.getDefault()
                    .post(ResultCode(baseRes.errorCode))
                onFailure?.invoke(baseRes.errorCode, baseRes.errorMsg)
            }

            else -> {
                logDebug(this, baseRes.errorMsg)
                if (RequestHelper.codeMessage(baseRes.errorCode).isNotEmpty()) loadingView?.showErrorMsg(
                    RequestHelper.codeMessage(baseRes.errorCode)
                )
                onFailure?.invoke(baseRes.errorCode, baseRes.errorMsg)
            }
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (showLoading) loadingView?.hideLoading()
        loadingView?.showErrorMsg(RequestHelper.errorMessage(0, e))
        // A throwable without a message yields the string "null", because toString is called on
        // the nullable message.
        onFailure?.invoke(-1, e.message.toString())
    }

    override fun onComplete() {}
}
