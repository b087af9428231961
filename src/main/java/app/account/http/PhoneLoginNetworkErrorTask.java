/*
 * Reports a phone login request that failed before any response arrived as code -2 labelled
 * NETWORK_ERROR, and hands the caught exception to the ExceptionTokenCallback unchanged.
 */
package app.account.http;

import app.account.callback.ExceptionTokenCallback;

public final class PhoneLoginNetworkErrorTask implements Runnable {

    public final ExceptionTokenCallback phoneLoginCallback;
    public final Exception e;

    public PhoneLoginNetworkErrorTask(ExceptionTokenCallback phoneLoginCallback, Exception e) {
        this.phoneLoginCallback = phoneLoginCallback;
        this.e = e;
    }

    @Override
    public final void run() {
        phoneLoginCallback.onError(-2, "NETWORK_ERROR", e);
    }
}
