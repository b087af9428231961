/*
 * Reports an unparseable third-party login body to an optional ProfileRefreshCallback as code -1
 * with the exception message.
 */
package app.account.http;

import app.account.callback.ProfileRefreshCallback;

import org.json.JSONException;

public final class ThirdLoginJsonErrorTask implements Runnable {

    public final ProfileRefreshCallback callback;
    public final JSONException e;

    public ThirdLoginJsonErrorTask(ProfileRefreshCallback callback, JSONException e) {
        this.callback = callback;
        this.e = e;
    }

    @Override
    public final void run() {
        // Skips delivery without any error when no callback was supplied.
        if (callback != null) {
            callback.onError(-1, e.getMessage());
        }
    }
}
