/*
 * Delivers a successful JSON reply to a TokenCallback as text, with the error_result member
 * removed first.
 */
package app.account.http;

import app.account.callback.TokenCallback;

import org.json.JSONObject;

public final class JsonBodyCallbackTask implements Runnable {

    public final JSONObject jsonBody;
    public final TokenCallback callback;

    public JsonBodyCallbackTask(JSONObject jsonBody, TokenCallback callback) {
        this.jsonBody = jsonBody;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // remove changes the shared jsonBody object itself, so any later reader of it also sees it
        // without error_result.
        jsonBody.remove("error_result");
        callback.onSuccess(jsonBody.toString());
    }
}
