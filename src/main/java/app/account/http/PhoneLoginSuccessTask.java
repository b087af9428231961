/*
 * Completes a successful phone login: the token goes into the shared AccessTokenManager cache,
 * then the ExceptionTokenCallback is told success.
 */
package app.account.http;

import account.session.AccessTokenManager;
import app.account.callback.ExceptionTokenCallback;

public final class PhoneLoginSuccessTask implements Runnable {

    public final String token;
    public final ExceptionTokenCallback phoneLoginCallback;

    public PhoneLoginSuccessTask(String token, ExceptionTokenCallback phoneLoginCallback) {
        this.token = token;
        this.phoneLoginCallback = phoneLoginCallback;
    }

    @Override
    public final void run() {
        // Caching the token first means code inside onSuccess can already read the new token from
        // AccessTokenManager.
        AccessTokenManager.getInstance().cacheToken(token);
        phoneLoginCallback.onSuccess("success");
    }
}
