/*
 * Receives fetchAccessToken's result: the token string, or a code and a reason.
 */
package account.session;

import app.account.ResultCallback;

public interface TokenCallback extends ResultCallback {
    void onSuccess(String accessToken);
    void onError(int code, String reason);
}
