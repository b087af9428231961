package app.account;

/**
 * Failure side of an account request: the HTTP status or the server's code, and its message.
 */
public interface ResultCallback {
    void onError(int code, String message);
}
