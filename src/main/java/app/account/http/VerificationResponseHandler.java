/*
 * Parses the reply to a phone login verification and posts exactly one task to the main thread for
 * the TokenCallback. On SUCCESS the whole parsed JSON object goes to JsonBodyCallbackTask.
 * INVALID_PHONENUMBER, USER_HAS_BOUND, USER_NOT_FOUND and VERIFICATION_CODE_AUTH_NOT_PRESENT go to
 * ResponseDispatchTask. Any other code, and a reply without error_result, goes to
 * ResponseCallbackTask. Parse errors and network failures post tasks carrying the exception.
 */
package app.account.http;

import com.melvalia.xmeet.libs.account.http.Response;

import org.json.JSONException;
import org.json.JSONObject;

import account.session.http.ResponseCallback;
import app.account.callback.TokenCallback;
import app.util.ViewExtKt;

/**
 * 手机登录认证服务
 */
public class VerificationResponseHandler implements ResponseCallback {

    private final TokenCallback callback;

    public VerificationResponseHandler(final TokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        final String body = response.readBody();

        try {
            final JSONObject json = new JSONObject(body);
            final JSONObject error = json.optJSONObject("error_result");

            // optString returns an empty string for a missing field, so code is null only without
            // error_result. Only error_msg, not the code, is passed on to the error tasks.
            final String code = error != null ? error.optString("error_code") : null;
            final String message = error != null ? error.optString("error_msg") : null;
            if (code == null) {
                AccountHttpClient.mainHandler.post(new ResponseCallbackTask(callback, response, message));
            } else switch (code) {
                case "SUCCESS":
                    AccountHttpClient.mainHandler.post(new JsonBodyCallbackTask(json, callback));
                    break;
                case "INVALID_PHONENUMBER": //手机号无效
                case "USER_HAS_BOUND": //用户已绑定
                case "USER_NOT_FOUND": //用户不存在
                case "VERIFICATION_CODE_AUTH_NOT_PRESENT": //验证码认证不存在
                    AccountHttpClient.mainHandler.post(new ResponseDispatchTask(callback, response, message));
                    break;
                default:
                    AccountHttpClient.mainHandler.post(new ResponseCallbackTask(callback, response, message));
                    break;
            }
        } catch (JSONException e) {
            ViewExtKt.logDebugTagged(this, "HttpUtil", e.getMessage());
            AccountHttpClient.mainHandler.post(new JsonErrorDispatchTask(callback, e));
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Network failures skip parsing and hand the original exception to
        // NetworkErrorDispatchTask.
        AccountHttpClient.mainHandler.post(new NetworkErrorDispatchTask(callback, e));
    }
}
