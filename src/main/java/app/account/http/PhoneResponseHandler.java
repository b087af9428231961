/*
 * Parses the reply to a phone verification request and posts exactly one task to the main thread
 * for the PhoneCallback. SUCCESS goes to PhoneCodeSuccessTask. VERIFICATION_CODE_EXPIRED,
 * INVALID_PHONENUMBER and INVALID_VERIFICATION_CODE go to PhoneCodeResponseTask. Every other code,
 * and a reply without error_result, goes to PhoneErrorTask, which reports the HTTP status code.
 * Parse errors and network failures post their own tasks with the exception.
 */
package app.account.http;

import com.melvalia.xmeet.libs.account.http.Response;

import org.json.JSONException;
import org.json.JSONObject;

import account.session.http.ResponseCallback;
import app.account.callback.phone.PhoneCallback;
import app.util.ViewExtKt;

/**
 * 手机验证的响应处理
 * 1、成功
 * 2、错误的手机号 INVALID_PHONENUMBER
 * 3、验证码过期 VERIFICATION_CODE_EXPIRED
 * 4、验证码无效 INVALID_VERIFICATION_CODE
 */
public class PhoneResponseHandler implements ResponseCallback {

    private final PhoneCallback callback;

    public PhoneResponseHandler(final PhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        final String body = response.readBody();
        try {
            final JSONObject json = new JSONObject(body);
            final JSONObject error = json.optJSONObject("error_result");

            final String code = error != null ? error.optString("error_code") : null;
            final String message = error != null ? error.optString("error_msg") : null;
            // Reached only when error_result is absent. PhoneErrorTask then gets a null code and a
            // null message, so the callback sees a null code and an Exception with no message.
            if (code == null) {
                AccountHttpClient.mainHandler.post(new PhoneErrorTask(callback, response, code, message));
            } else switch (code) {
                case "SUCCESS":
                    AccountHttpClient.mainHandler.post(new PhoneCodeSuccessTask(callback));
                    break;
                case "VERIFICATION_CODE_EXPIRED": // 验证码过期
                case "INVALID_PHONENUMBER": // 手机号错误
                case "INVALID_VERIFICATION_CODE": // 验证码无效
                    AccountHttpClient.mainHandler.post(new PhoneCodeResponseTask(callback, response, code, message));
                    break;
                default:
                    AccountHttpClient.mainHandler.post(new PhoneErrorTask(callback, response, code, message));
                    break;
            }
        } catch (JSONException e) {
            ViewExtKt.logDebugTagged(this, "HttpUtil", e.getMessage());
            AccountHttpClient.mainHandler.post(new PhoneCodeJsonErrorTask(callback, e));
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Network failures become -2 NETWORK_ERROR through PhoneNetworkErrorTask.
        AccountHttpClient.mainHandler.post(new PhoneNetworkErrorTask(callback, e));
    }
}
