/*
 * Reports a failed phone login to an ExceptionTokenCallback with the wrapped response's code, a
 * message, and errorMessage wrapped in a new Exception. Unlike PhoneLoginSuccessTask, it does not
 * touch the cached token.
 */
package app.account.http;

import app.account.callback.ExceptionTokenCallback;
import com.melvalia.xmeet.libs.account.http.Response;

public final class PhoneLoginFailureTask implements Runnable {

    public final ExceptionTokenCallback phoneLoginCallback;
    public final Response response;
    public final String message;
    public final String errorMessage;

    public PhoneLoginFailureTask(ExceptionTokenCallback phoneLoginCallback, Response response,
                                 String message, String errorMessage) {
        this.phoneLoginCallback = phoneLoginCallback;
        this.response = response;
        this.message = message;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        // response and response.response must be non-null when this runs.
        phoneLoginCallback.onError(response.response.code(), message, new Exception(errorMessage));
    }
}
