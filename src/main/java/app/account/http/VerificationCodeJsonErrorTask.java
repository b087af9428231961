/*
 * Reports an unparseable verification-code reply to a PhoneCallback as code -1 with the label
 * JSON_EXCEPTION, and forwards the JSONException itself rather than only its message.
 */
package app.account.http;

import app.account.callback.phone.PhoneCallback;

import org.json.JSONException;

public final class VerificationCodeJsonErrorTask implements Runnable {

    public final PhoneCallback verificationCodeCallback;
    public final JSONException e;

    public VerificationCodeJsonErrorTask(PhoneCallback verificationCodeCallback, JSONException e) {
        this.verificationCodeCallback = verificationCodeCallback;
        this.e = e;
    }

    @Override
    public final void run() {
        verificationCodeCallback.onError(-1, "JSON_EXCEPTION", e);
    }
}
