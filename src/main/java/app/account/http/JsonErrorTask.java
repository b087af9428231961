/*
 * Runnable posted to the main thread when a token-refresh reply cannot be parsed as JSON; it
 * reports -1 with JSON_EXCEPTION.
 */
package app.account.http;

import account.session.TokenCallback;

/**
 * json执行异常回调
 */
public final class JsonErrorTask implements Runnable {
    public final TokenCallback callback;

    public JsonErrorTask(TokenCallback tokenCallback) {
        this.callback = tokenCallback;
    }

    @Override
    public final void run() {
        TokenCallback tokenCallback = this.callback;
        tokenCallback.onError(-1, "JSON_EXCEPTION");
    }
}
