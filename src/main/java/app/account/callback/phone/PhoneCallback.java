/*
 * Receives a bizId string on success, or a code, message and exception on failure.
 */
package app.account.callback.phone;

public interface PhoneCallback {
    void onSuccess(String bizId);
    void onError(int rst, String message, Exception e);
}
