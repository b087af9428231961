/*
 * Runnable posted to the main thread when the token-refresh request ends in onFailure; it reports
 * -2 with NETWORK_ERROR.
 */
package app.account.http;

import account.session.TokenCallback;

/**
 * 网络异常回调
 */
public final class NetworkErrorTask implements Runnable {
    public final TokenCallback callback;

    public NetworkErrorTask(TokenCallback tokenCallback) {
        this.callback = tokenCallback;
    }

    @Override
    public final void run() {
        TokenCallback tokenCallback = this.callback;
        tokenCallback.onError(-2,"NETWORK_ERROR");
    }
}
