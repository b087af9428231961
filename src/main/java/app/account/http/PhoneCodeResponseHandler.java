/*
 * Parses the reply to a verification-code request and posts exactly one task to the main thread
 * for the PhoneCallback. SUCCESS goes to the success task, and INVALID_PARAM and FAIL go to the
 * error task. Any other code, or a reply without error_result, goes to the generic response task.
 * A JSON parse error and a network failure each post a task carrying the exception.
 */
package app.account.http;

import com.melvalia.xmeet.libs.account.http.Response;

import org.json.JSONException;
import org.json.JSONObject;

import account.session.http.ResponseCallback;
import app.account.callback.phone.PhoneCallback;
import app.util.ViewExtKt;

/**
 * 手机验证码请求的响应处理
 * 1、成功 SUCCESS
 * 2、参数错误 INVALID_PARAM
 * 3、失败 FAIL
 */
public class PhoneCodeResponseHandler implements ResponseCallback {

    private final PhoneCallback callback;

    public PhoneCodeResponseHandler(PhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        final String body = response.readBody();
        try {
            final JSONObject json = new JSONObject(body);
            JSONObject error = json.optJSONObject("error_result");
            final String verification_code_prefix  = json.optString("verification_code_prefix");
            // optString returns an empty string for an absent key, so code is null only when
            // error_result is missing. For example, a body of {} takes the first branch below.
            final String code = error != null ? error.optString("error_code") : null;
            final String message = error != null ? error.optString("error_msg") : null;
            if (code == null) {
                AccountHttpClient.mainHandler.post(new VerificationCodeResponseTask(callback, response, code, message));
            } else switch (code) {
                case "SUCCESS":
                    AccountHttpClient.mainHandler.post(new VerificationCodeSuccessTask(callback));
                    break;
                case "INVALID_PARAM":
                case "FAIL":
                    AccountHttpClient.mainHandler.post(new VerificationCodeErrorTask(callback, response, code, message));
                    break;
                default:
                    AccountHttpClient.mainHandler.post(new VerificationCodeResponseTask(callback, response, code, message));
                    break;
            }
        } catch (JSONException e) {
            ViewExtKt.logDebugTagged(this, "HttpUtil", e.getMessage());
            AccountHttpClient.mainHandler.post(new VerificationCodeJsonErrorTask(callback, e));
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Network failures skip parsing and go straight to the network-error task with the
        // original exception.
        AccountHttpClient.mainHandler.post(new VerificationCodeNetworkErrorTask(callback, e));
    }
}
