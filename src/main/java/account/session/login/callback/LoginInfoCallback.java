package account.session.login.callback;

import app.account.callback.TokenCallback;

/**
 * Outcome of the login-info request (AccountSdk.getLoginInfo): the account's basic info as a JSON
 * string on success (it holds account_id), otherwise an error code and message.
 */
public interface LoginInfoCallback extends TokenCallback {
    @Override
    void onSuccess(String info);

    @Override
    void onError(int code, String message);
}
