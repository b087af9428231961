/*
 * Reports an exception from a request that never produced a usable response to a TokenCallback's
 * onError, using the exception message as the text.
 */
package app.account.http;

import app.account.callback.TokenCallback;

public final class NetworkErrorDispatchTask implements Runnable {

    public final TokenCallback callback;
    public final Exception e;

    public NetworkErrorDispatchTask(TokenCallback callback, Exception e) {
        this.callback = callback;
        this.e = e;
    }

    @Override
    public final void run() {
        // -2 marks a failed request.
        callback.onError(-2, e.getMessage());
    }
}
