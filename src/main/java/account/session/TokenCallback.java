package account.session;

public interface TokenCallback {
    void onSuccess(String accessToken);
    void onError(int code, String reason);
}
