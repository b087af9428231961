/*
 * Reports a non-success verification-code response to a PhoneCallback: the code comes from the
 * wrapped response, the message passes through, and errorMessage becomes a new Exception.
 */
package app.account.http;

import app.account.callback.phone.PhoneCallback;
import com.melvalia.xmeet.libs.account.http.Response;

public final class VerificationCodeResponseTask implements Runnable {

    public final PhoneCallback verificationCodeCallback;
    public final Response response;
    public final String message;
    public final String errorMessage;

    public VerificationCodeResponseTask(PhoneCallback verificationCodeCallback, Response response,
                                        String message, String errorMessage) {
        this.verificationCodeCallback = verificationCodeCallback;
        this.response = response;
        this.message = message;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        // response.response must be non-null when this runs; a null inner response throws
        // NullPointerException instead of reaching the callback.
        verificationCodeCallback.onError(response.response.code(), message,
                new Exception(errorMessage));
    }
}
