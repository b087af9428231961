package app.account.http;

import com.melvalia.xmeet.libs.account.http.Response;

import app.account.callback.phone.PhoneCallback;

/**
 * error response
 */
public final class PhoneErrorTask implements Runnable {
    public final PhoneCallback callback;
    public final Response response;
    public final String code;
    public final String message;

    public PhoneErrorTask(PhoneCallback phoneCallback, Response response, String str, String str2) {
        this.callback = phoneCallback;
        this.response = response;
        this.code = str;
        this.message = str2;
    }

    @Override
    public final void run() {
        PhoneCallback phoneCallback = this.callback;
        Response response = this.response;
        String str = this.code;
        String str2 = this.message;
        // The HTTP status of the raw response becomes the error code, the server error code
        // becomes the message, and the server error text is wrapped in a new Exception.
        phoneCallback.onError(response.response.code(), str, new Exception(str2));
    }
}
