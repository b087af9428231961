/*
 * Runs on the main thread after a successful refresh. It caches the raw token string through
 * AccessTokenManager, logs the expiry and passes the resulting access token to the callback.
 */
package app.account.http;

import account.session.AccessToken;
import account.session.AccessTokenManager;
import account.session.TokenCallback;
import app.util.ViewExtKt;

/**
 * 返回类型为token成功
 */
public final class TokenSuccessTask implements Runnable {
    public final String token;
    public final TokenRefreshCallback owner;
    public final TokenCallback callback;

    public TokenSuccessTask(String token, TokenRefreshCallback tokenRefreshCallback, TokenCallback tokenCallback) {
        this.token = token;
        this.owner = tokenRefreshCallback;
        this.callback = tokenCallback;
    }

    @Override
    public final void run() {
        String token = this.token;
        TokenRefreshCallback tokenRefreshCallback = this.owner;
        TokenCallback tokenCallback = this.callback;
        AccessTokenManager accessTokenManager = AccessTokenManager.getInstance();
        AccessToken accessToken = accessTokenManager.cacheToken(token);
        // expiredAt is logged with a seconds suffix. When caching yields null, the log shows null
        // instead.
        ViewExtKt.logInfoTagged(tokenRefreshCallback, "AccountSdk", "token有效期:" + (accessToken != null ? Long.valueOf(accessToken.expiredAt) : null) + '秒');

        // When cacheToken returns null, onSuccess is still called, with a null token.
        tokenCallback.onSuccess(accessToken != null ? accessToken.accessToken : null);
    }
}
