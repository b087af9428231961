/*
 * Reports a third-party login response whose error code was missing or unrecognised to an optional
 * ProfileRefreshCallback, passing the wrapped response's code and a message.
 */
package app.account.http;

import app.account.callback.ProfileRefreshCallback;
import com.melvalia.xmeet.libs.account.http.Response;

public final class ThirdLoginFailureTask implements Runnable {

    public final ProfileRefreshCallback callback;
    public final Response response;
    public final String message;

    public ThirdLoginFailureTask(ProfileRefreshCallback callback, Response response, String message) {
        this.callback = callback;
        this.response = response;
        this.message = message;
    }

    @Override
    public final void run() {
        // A null callback makes this task a no-op, and the response is then never dereferenced.
        if (callback != null) {
            callback.onError(response.response.code(), message);
        }
    }
}
