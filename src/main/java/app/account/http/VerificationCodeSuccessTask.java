/*
 * Tells a PhoneCallback that the verification-code request succeeded by passing the fixed string
 * success; the callback receives no data from the response.
 */
package app.account.http;

import app.account.callback.phone.PhoneCallback;

public final class VerificationCodeSuccessTask implements Runnable {

    public final PhoneCallback verificationCodeCallback;

    public VerificationCodeSuccessTask(PhoneCallback verificationCodeCallback) {
        this.verificationCodeCallback = verificationCodeCallback;
    }

    @Override
    public final void run() {
        verificationCodeCallback.onSuccess("success");
    }
}
