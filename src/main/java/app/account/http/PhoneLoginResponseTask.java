/*
 * Reports an error response from phone login to an ExceptionTokenCallback, passing the wrapped
 * response's code and the message and wrapping errorMessage in a new Exception. Its run body
 * matches PhoneLoginFailureTask line for line.
 */
package app.account.http;

import app.account.callback.ExceptionTokenCallback;
import com.melvalia.xmeet.libs.account.http.Response;

public final class PhoneLoginResponseTask implements Runnable {

    public final ExceptionTokenCallback phoneLoginCallback;
    public final Response response;
    public final String message;
    public final String errorMessage;

    public PhoneLoginResponseTask(ExceptionTokenCallback phoneLoginCallback, Response response,
                                  String message, String errorMessage) {
        this.phoneLoginCallback = phoneLoginCallback;
        this.response = response;
        this.message = message;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        // errorMessage may be null; new Exception(null) is allowed and yields an exception whose
        // message is null.
        phoneLoginCallback.onError(response.response.code(), message, new Exception(errorMessage));
    }
}
