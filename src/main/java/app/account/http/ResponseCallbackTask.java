/*
 * Forwards an error response to a TokenCallback's onError with the wrapped response's code and a
 * message chosen by the caller; the response body is not read here.
 */
package app.account.http;

import app.account.callback.TokenCallback;
import com.melvalia.xmeet.libs.account.http.Response;

public final class ResponseCallbackTask implements Runnable {

    public final TokenCallback callback;
    public final Response response;
    public final String message;

    public ResponseCallbackTask(TokenCallback callback, Response response, String message) {
        this.callback = callback;
        this.response = response;
        this.message = message;
    }

    @Override
    public final void run() {
        // Throws NullPointerException if callback, response or its inner response is null when
        // this runs.
        callback.onError(response.response.code(), message);
    }
}
