/*
 * Reports a failed third-party login request as code -2 with the exception message, and does
 * nothing if the ProfileRefreshCallback is null.
 */
package app.account.http;

import app.account.callback.ProfileRefreshCallback;

public final class ThirdLoginNetworkErrorTask implements Runnable {

    public final ProfileRefreshCallback callback;
    public final Exception e;

    public ThirdLoginNetworkErrorTask(ProfileRefreshCallback callback, Exception e) {
        this.callback = callback;
        this.e = e;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onError(-2, e.getMessage());
        }
    }
}
