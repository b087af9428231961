/*
 * Handles the token-refresh reply by parsing the body and posting exactly one task to the main
 * thread for the TokenCallback. SUCCESS hands the token field to TokenSuccessTask, which caches
 * it. FAIL and INVALID_PARAM go to ResultFailureTask. Any other code, and a reply without
 * error_result, goes to LoginResultCallbackTask. A parse error posts JsonErrorTask, and a network
 * failure posts NetworkErrorTask.
 */
package app.account.http;

import com.melvalia.xmeet.libs.account.http.Response;

import org.json.JSONException;
import org.json.JSONObject;

import account.session.TokenCallback;
import account.session.http.ResponseCallback;

public final class TokenRefreshCallback implements ResponseCallback {

    private final TokenCallback callback;

    public TokenRefreshCallback(TokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        final String body = response.readBody();

        try {
            final JSONObject json = new JSONObject(body);
            final JSONObject error = json.optJSONObject("error_result");
            final String bizId = json.optString("token");
            // optString gives an empty string for a missing key, so code is null only when
            // error_result is absent.
            final String code = error != null ? error.optString("error_code") : null;
            final String message = error != null ? error.optString("error_msg") : null;
            if (code == null) {
                AccountHttpClient.mainHandler.post(new LoginResultCallbackTask(callback, response, code));
            } else switch (code) {
                case "SUCCESS":
                    AccountHttpClient.mainHandler.post(new TokenSuccessTask(bizId, this, callback));
                    break;
                case "FAIL":
                case "INVALID_PARAM":
                    // The error code, not error_msg, is what reaches the callback as its message.
                    // For example, FAIL arrives as onError(status, "FAIL").
                    AccountHttpClient.mainHandler.post(new ResultFailureTask(callback, response, code));
                    break;
                default:
                    AccountHttpClient.mainHandler.post(new LoginResultCallbackTask(callback, response, code));
                    break;
            }
        } catch (JSONException e) {
            // The parse exception is dropped, so the callback only sees -1 JSON_EXCEPTION.
            AccountHttpClient.mainHandler.post(new JsonErrorTask(callback));
        }
    }

    @Override
    public void onFailure(Exception e) {
        AccountHttpClient.mainHandler.post(new NetworkErrorTask(callback));
    }
}
