package app.core.main.account.sdk;

import account.session.TokenCallback;

/**
 * Receives the access token from a token refresh (AccountHttpClient.refreshToken): the token on
 * success, otherwise an error code and message.
 */
public interface TokenResultCallback extends TokenCallback {
}
