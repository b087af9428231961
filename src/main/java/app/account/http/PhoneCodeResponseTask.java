/*
 * Reports a non-success phone-code response to a PhoneCallback: the wrapped response's code and
 * the message pass through unchanged, and errorMessage is wrapped in a new Exception.
 */
package app.account.http;

import app.account.callback.phone.PhoneCallback;
import com.melvalia.xmeet.libs.account.http.Response;

public final class PhoneCodeResponseTask implements Runnable {

    public final PhoneCallback phoneCallback;
    public final Response response;
    public final String message;
    public final String errorMessage;

    public PhoneCodeResponseTask(PhoneCallback phoneCallback, Response response, String message,
                                 String errorMessage) {
        this.phoneCallback = phoneCallback;
        this.response = response;
        this.message = message;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        // The Exception is built when the task runs, so its stack trace points at this task rather
        // than at the parsing code.
        phoneCallback.onError(response.response.code(), message, new Exception(errorMessage));
    }
}
