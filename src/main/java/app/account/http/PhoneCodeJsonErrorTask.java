/*
 * Reports a JSON parsing failure to a PhoneCallback as code -1 with the fixed label
 * JSON_EXCEPTION, and passes the original exception so the caller keeps its stack trace.
 */
package app.account.http;

import app.account.callback.phone.PhoneCallback;

import org.json.JSONException;

public final class PhoneCodeJsonErrorTask implements Runnable {

    public final PhoneCallback phoneCallback;
    public final JSONException e;

    public PhoneCodeJsonErrorTask(PhoneCallback phoneCallback, JSONException e) {
        this.phoneCallback = phoneCallback;
        this.e = e;
    }

    @Override
    public final void run() {
        phoneCallback.onError(-1, "JSON_EXCEPTION", e);
    }
}
