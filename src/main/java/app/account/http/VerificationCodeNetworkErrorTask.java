/*
 * Reports a verification-code request that produced no response as code -2 with the label
 * NETWORK_ERROR, and forwards the caught exception unchanged to the PhoneCallback.
 */
package app.account.http;

import app.account.callback.phone.PhoneCallback;

public final class VerificationCodeNetworkErrorTask implements Runnable {

    public final PhoneCallback verificationCodeCallback;
    public final Exception e;

    public VerificationCodeNetworkErrorTask(PhoneCallback verificationCodeCallback, Exception e) {
        this.verificationCodeCallback = verificationCodeCallback;
        this.e = e;
    }

    @Override
    public final void run() {
        verificationCodeCallback.onError(-2, "NETWORK_ERROR", e);
    }
}
