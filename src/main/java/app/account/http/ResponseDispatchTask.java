/*
 * Hands an error response to a TokenCallback as the wrapped response's code plus a message, the
 * same as ResponseCallbackTask, and reads no body.
 */
package app.account.http;

import app.account.callback.TokenCallback;
import com.melvalia.xmeet.libs.account.http.Response;

public final class ResponseDispatchTask implements Runnable {

    public final TokenCallback callback;
    public final Response response;
    public final String message;

    public ResponseDispatchTask(TokenCallback callback, Response response, String message) {
        this.callback = callback;
        this.response = response;
        this.message = message;
    }

    @Override
    public final void run() {
        // Unlike the third-login tasks, nothing here checks callback for null, so it must be set
        // before the task is posted.
        callback.onError(response.response.code(), message);
    }
}
