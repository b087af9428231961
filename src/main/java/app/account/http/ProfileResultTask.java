/*
 * Runnable that reports an error reply to a ProfileRefreshCallback, using the response's HTTP
 * status code and the stored message.
 */
package app.account.http;

import com.melvalia.xmeet.libs.account.http.Response;

import app.account.callback.ProfileRefreshCallback;

/**
 * error response
 */
public final class ProfileResultTask implements Runnable {
    public final ProfileRefreshCallback callback;
    public final Response response;
    public final String message;

    public ProfileResultTask(ProfileRefreshCallback refreshCallback, Response response, String message) {
        this.callback = refreshCallback;
        this.response = response;
        this.message = message;
    }

    @Override
    public final void run() {
        ProfileRefreshCallback refreshCallback = this.callback;
        Response response = this.response;
        String message = this.message;
        // response is read only inside this check. With a null callback the task does nothing and
        // never touches response.
        if (refreshCallback != null) {
            refreshCallback.onError(response.response.code(), message);
        }
    }
}
