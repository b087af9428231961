/*
 * Reports an unparseable phone login body to an ExceptionTokenCallback as code -1 labelled
 * JSON_EXCEPTION, and passes the JSONException itself as the cause so callers can inspect it.
 */
package app.account.http;

import app.account.callback.ExceptionTokenCallback;

import org.json.JSONException;

public final class PhoneLoginJsonErrorTask implements Runnable {

    public final ExceptionTokenCallback phoneLoginCallback;
    public final JSONException e;

    public PhoneLoginJsonErrorTask(ExceptionTokenCallback phoneLoginCallback, JSONException e) {
        this.phoneLoginCallback = phoneLoginCallback;
        this.e = e;
    }

    @Override
    public final void run() {
        phoneLoginCallback.onError(-1, "JSON_EXCEPTION", e);
    }
}
