package app.chat.callback

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import io.reactivex.Observable

/**
 * Runs the request in receiver form: onSuccess gets the response data, onFailure the error code
 * and message.
 */
fun <T> Observable<out FunmeBaseeResponse<T>>.request(
    view: Any? = null,
    showLoading: Boolean = false,
    onSuccess: (T) -> Any? = {},
    onFailure: ((Int, String) -> Any?)? = null
) = execute(view, showLoading, onSuccess, onFailure)
