/*
 * Runnable that delivers an error reply to a PhoneCallback. It passes the HTTP status code, the
 * error code string as the message, and a new Exception built from the server message.
 */
package app.account.http;

import com.melvalia.xmeet.libs.account.http.Response;

import app.account.callback.phone.PhoneCallback;

/**
 * error response
 */
public final class PhoneErrorTask implements Runnable {
    public final PhoneCallback callback;
    public final Response response;
    public final String code;
    public final String message;

    public PhoneErrorTask(PhoneCallback phoneCallback, Response response, String code, String message) {
        this.callback = phoneCallback;
        this.response = response;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        PhoneCallback phoneCallback = this.callback;
        Response response = this.response;
        String code = this.code;
        String message = this.message;
        // The first argument is the transport status from response.response.code(), not a value
        // from the JSON body. If message is null, the Exception has no message.
        phoneCallback.onError(response.response.code(), code, new Exception(message));
    }
}
