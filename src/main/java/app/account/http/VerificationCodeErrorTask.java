/*
 * Reports a verification-code error response to a PhoneCallback with the wrapped response's code,
 * a message, and errorMessage wrapped in a new Exception. Its run body is the same as
 * VerificationCodeResponseTask's.
 */
package app.account.http;

import app.account.callback.phone.PhoneCallback;
import com.melvalia.xmeet.libs.account.http.Response;

public final class VerificationCodeErrorTask implements Runnable {

    public final PhoneCallback verificationCodeCallback;
    public final Response response;
    public final String message;
    public final String errorMessage;

    public VerificationCodeErrorTask(PhoneCallback verificationCodeCallback, Response response,
                                     String message, String errorMessage) {
        this.verificationCodeCallback = verificationCodeCallback;
        this.response = response;
        this.message = message;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        // The Exception is created here, so the callback always gets a non-null exception object,
        // even when errorMessage is null.
        verificationCodeCallback.onError(response.response.code(), message,
                new Exception(errorMessage));
    }
}
