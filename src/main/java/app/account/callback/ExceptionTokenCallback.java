/*
 * Receives a token on success, or a result code, message and exception on failure.
 */
package app.account.callback;

public interface ExceptionTokenCallback {
    void onSuccess(String token);

    void onError(int rst, String message, Exception e);
}
