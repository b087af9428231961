/*
 * Receives a token string on success, or an error code and message.
 */
package app.account.callback;

public interface TokenCallback {
    void onSuccess(String token);

    void onError(int rst, String message);
}
