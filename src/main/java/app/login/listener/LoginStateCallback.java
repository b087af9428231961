/*
 * Receives the result of the account SDK's login-info lookup for the start-screen activity. On
 * error it logs the code, shows the message and hides the loading indicator. On success it parses
 * the JSON, stores account_id on the activity and sends an async login request through the account
 * service, with LoginSuccessHandler and LoginFailHandler taking the reply. A null result does
 * nothing, so the loading indicator stays as it is.
 */
package app.login.listener;

import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;

import account.session.login.callback.LoginInfoCallback;
import d.Ooo.OO.api.FunmeApi;
import app.util.Logger2;
import app.util.PrefDelegate;
import app.util.ViewExtKt;
import app.chat.callback.RequestHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.json.JSONObject;

public final class LoginStateCallback implements LoginInfoCallback {
    public final LikeNewSkinLoginMMainActivity activity;

    public LoginStateCallback(LikeNewSkinLoginMMainActivity likeNewSkinLoginMMainActivity) {
        this.activity = likeNewSkinLoginMMainActivity;
    }

    @Override
    public void onError(int code, String msg) {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logError("LoginChoiceActivity", "state code = " + code + " error = " + msg);
        LikeNewSkinLoginMMainActivity likeNewSkinLoginMMainActivity = this.activity;
        // A null message is shown as the literal text error rather than passed on as null.
        if (msg == null) {
            msg = "error";
        }
        likeNewSkinLoginMMainActivity.showErrorMsg(msg);
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        try {
            if (result != null) {
                // A result that is not valid JSON throws JSONException here, and the catch block
                // rethrows it unchecked out of onSuccess.
                JSONObject jSONObject = new JSONObject(result);
                // Logs the account id held before it is overwritten on the next line.
                ViewExtKt.logInfo(this, this.activity.getAccountId());
                // optString gives an empty string when account_id is absent, so the stored id
                // becomes empty rather than null.
                this.activity.setAccountId(jSONObject.optString("account_id"));
                LikeNewSkinLoginMMainActivity likeNewSkinLoginMMainActivity = this.activity;
                // When the stored account type is non-empty, the phone country code is reset to
                // empty.
                if (!Intrinsics.areEqual(likeNewSkinLoginMMainActivity.getAccountType(), "")) {
                    likeNewSkinLoginMMainActivity.setPhoneCountryCode("");
                }
                // The login request carries an empty FunmeBaseRequest, and the activity itself is
                // passed to the helper and to both handlers.
                RequestHelper.sendRequestAsync$default(likeNewSkinLoginMMainActivity.getAccountService().login(new FunmeBaseRequest()), null, likeNewSkinLoginMMainActivity, true, new LoginSuccessHandler(likeNewSkinLoginMMainActivity), new LoginFailHandler(likeNewSkinLoginMMainActivity));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at the call site, so the
        // original exception object is thrown unchanged without being declared.
        throw (T) thrown;
    }
}
