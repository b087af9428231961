/*
 * Parses the login reply body and posts exactly one task to the main thread that calls the
 * ExceptionTokenCallback. The error_result object decides the route. SUCCESS passes the token
 * field on. INVALID_PHONENUMBER and INCORRECT_PASSWORD go to the failure task. Any other code, or
 * a reply with no error_result, goes to the generic response task. Unparsable JSON and network
 * failures each get their own task carrying the exception.
 */
package app.account.http;

import com.melvalia.xmeet.libs.account.http.Response;

import org.json.JSONException;
import org.json.JSONObject;

import account.session.http.ResponseCallback;
import app.account.callback.ExceptionTokenCallback;
import app.util.ViewExtKt;

/**
 * 登录请求的响应处理
 * "INVALID_PHONENUMBER": 手机号无效
 * "INCORRECT_PASSWORD": 密码错误
 */
public class LoginResponseHandler implements ResponseCallback {

    private final ExceptionTokenCallback callback;

    public LoginResponseHandler(ExceptionTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        final String body = response.readBody();
        try {
            final JSONObject json = new JSONObject(body);
            final JSONObject error = json.optJSONObject("error_result");
            final String bizId = json.optString("token");

            // optString returns an empty string, never null, for a missing key. So code is null
            // only when error_result itself is absent, and a reply without a token field gives an
            // empty bizId.
            final String code = error != null ? error.optString("error_code") : null;
            final String message = error != null ? error.optString("error_msg") : null;
            if (code == null) {
                AccountHttpClient.mainHandler.post(new PhoneLoginResponseTask(callback, response, code, message));
            } else switch (code) {
                case "SUCCESS":
                    AccountHttpClient.mainHandler.post(new PhoneLoginSuccessTask(bizId, callback));
                    break;
                case "INVALID_PHONENUMBER":
                case "INCORRECT_PASSWORD":
                    AccountHttpClient.mainHandler.post(new PhoneLoginFailureTask(callback, response, code, message));
                    break;
                default:
                    AccountHttpClient.mainHandler.post(new PhoneLoginResponseTask(callback, response, code, message));
                    break;
            }
        } catch (JSONException e) {
            ViewExtKt.logDebugTagged(this, "HttpUtil", e.getMessage());
            AccountHttpClient.mainHandler.post(new PhoneLoginJsonErrorTask(callback,e));
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Called for transport failures; the exception is handed to the task unchanged, without
        // reading any body.
        AccountHttpClient.mainHandler.post(new PhoneLoginNetworkErrorTask(callback,e));
    }
}
