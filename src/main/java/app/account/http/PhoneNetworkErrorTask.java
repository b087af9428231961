/*
 * Runnable that reports a network failure to a PhoneCallback as -2 with NETWORK_ERROR, keeping the
 * original exception as the third argument.
 */
package app.account.http;

import app.account.callback.phone.PhoneCallback;

/**
 * 网络异常回调
 */
public final class PhoneNetworkErrorTask implements Runnable {
    public final PhoneCallback callback;
    public final Exception error;

    public PhoneNetworkErrorTask(PhoneCallback phoneCallback, Exception exc) {
        this.callback = phoneCallback;
        this.error = exc;
    }

    @Override
    public final void run() {
        PhoneCallback phoneCallback = this.callback;
        Exception exc = this.error;
        phoneCallback.onError(-2, "NETWORK_ERROR", exc);
    }
}
