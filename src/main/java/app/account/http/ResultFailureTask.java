/*
 * Runnable that reports a failed reply to a TokenCallback with the response's HTTP status code and
 * the stored message.
 */
package app.account.http;

import com.melvalia.xmeet.libs.account.http.Response;

import account.session.TokenCallback;

/**
 * 返回类型为失败
 */
public final class ResultFailureTask implements Runnable {
    public final TokenCallback callback;
    public final Response response;
    public final String message;

    public ResultFailureTask(TokenCallback tokenCallback, Response response, String message) {
        this.callback = tokenCallback;
        this.response = response;
        this.message = message;
    }

    @Override
    public final void run() {
        TokenCallback tokenCallback = this.callback;
        Response response = this.response;
        String message = this.message;
        // callback and response are both dereferenced with no null check, so both must be set when
        // the task runs.
        tokenCallback.onError(response.response.code(), message);
    }
}
