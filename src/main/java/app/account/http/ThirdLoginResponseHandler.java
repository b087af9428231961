/*
 * Turns a third-party login reply into one of five task types. onSuccess reads the body, parses it
 * as JSON and picks a task from error_result.error_code, while onFailure covers requests that got
 * no reply. Each task goes to the callback only through the handler's queue.
 */
package app.account.http;

import account.session.http.ResponseCallback;

import app.account.callback.ProfileRefreshCallback;
import com.melvalia.xmeet.libs.account.bean.FunmeThirdUserProfile;
import com.melvalia.xmeet.libs.account.http.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the third-party login body and posts exactly one result task per response, on
 * AccountHttpClient.mainHandler.
 */
public final class ThirdLoginResponseHandler implements ResponseCallback {

    /**
     * May be null; the ThirdLogin tasks posted from here check for that before they use it.
     */
    public final ProfileRefreshCallback callback;

    public final FunmeThirdUserProfile profile;

    public ThirdLoginResponseHandler(
            ProfileRefreshCallback callback,
            FunmeThirdUserProfile profile
    ) {
        this.callback = callback;
        this.profile = profile;
    }

    @Override
    public void onSuccess(Response response) {
        String body = response.readBody();
        try {
            JSONObject bodyObject = new JSONObject(body);
            JSONObject errorResult = bodyObject.optJSONObject("error_result");
            String token = bodyObject.optString("token");
            boolean hasRegistered = bodyObject.optBoolean("has_registered");
            // errorCode is null only when error_result is absent. An error_result without
            // error_code gives an empty string, which matches no case and falls through to
            // ThirdLoginFailureTask.
            String errorCode = errorResult != null ? errorResult.optString("error_code") : null;
            String errorMsg = errorResult != null ? errorResult.optString("error_msg") : null;
            // Results are delivered to the callback through the client's handler.
            if (errorCode != null) {
                // The null check above is needed because a switch on a null String throws
                // NullPointerException. For example,
                // {"error_result":{"error_code":"FAIL","error_msg":"bad"}} posts ProfileResultTask
                // with the message bad.
                switch (errorCode) {
                    case "SUCCESS":
                        AccountHttpClient.mainHandler.post(new ThirdLoginSuccessTask(token,
                                callback, profile, hasRegistered));
                        return;
                    case "INVALID_PARAM":
                    case "FAIL":
                        AccountHttpClient.mainHandler.post(
                                new ProfileResultTask(callback, response, errorMsg));
                        return;
                }
            }
            // Missing or unrecognised error code.
            AccountHttpClient.mainHandler.post(new ThirdLoginFailureTask(callback, response, errorMsg));
        } catch (JSONException e) {
            AccountHttpClient.mainHandler.post(new ThirdLoginJsonErrorTask(callback, e));
        }
    }

    @Override
    public void onFailure(Exception e) {
        AccountHttpClient.mainHandler.post(new ThirdLoginNetworkErrorTask(callback, e));
    }
}
