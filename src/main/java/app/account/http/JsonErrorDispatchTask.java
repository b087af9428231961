/*
 * Passes a JSONException to a TokenCallback's onError and uses the exception's message as the
 * error text, which is null if the exception carries no message.
 */
package app.account.http;

import app.account.callback.TokenCallback;

import org.json.JSONException;

public final class JsonErrorDispatchTask implements Runnable {

    public final TokenCallback callback;
    public final JSONException e;

    public JsonErrorDispatchTask(TokenCallback callback, JSONException e) {
        this.callback = callback;
        this.e = e;
    }

    @Override
    public final void run() {
        // -1 marks a malformed response body.
        callback.onError(-1, e.getMessage());
    }
}
