/*
 * Forwards a server-side failure to a ResultCallback, pairing the code of the wrapped response
 * with a message supplied by the caller rather than read here.
 */
package app.account.http;

import app.account.ResultCallback;
import com.melvalia.xmeet.libs.account.http.Response;

public final class LoginResultCallbackTask implements Runnable {

    public final ResultCallback callback;
    public final Response response;
    public final String message;

    public LoginResultCallbackTask(ResultCallback callback, Response response, String message) {
        this.callback = callback;
        this.response = response;
        this.message = message;
    }

    @Override
    public final void run() {
        // response and its inner response must be non-null when this runs, or it throws
        // NullPointerException before the callback is reached.
        callback.onError(response.response.code(), message);
    }
}
