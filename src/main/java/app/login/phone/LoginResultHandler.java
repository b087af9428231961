package app.login.phone;

import account.session.login.callback.LoginInfoCallback;
import app.util.ViewExtKt;
import app.chat.callback.RequestHelper;
import app.login.contract.LoginService;
import app.login.contract.LoginView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeLoginReesponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Handles login info from AccountSdk. It stores account_id, then launches the app's own login
 * request.
 */
public final class LoginResultHandler implements LoginInfoCallback {
    public final PhoneLoginPresenter presenter;

    public LoginResultHandler(PhoneLoginPresenter phoneLoginPresenter) {
        this.presenter = phoneLoginPresenter;
    }

    @Override
    public void onSuccess(String str) {
        try {
            // For a null payload nothing more happens here, and loading is not hidden.
            if (str != null) {
                JSONObject jSONObject = new JSONObject(str);
                PhoneLoginPresenter phoneLoginPresenter = this.presenter;
                // optString returns an empty string when account_id is absent, so an empty id is
                // stored and nothing throws.
                String optString = jSONObject.optString("account_id");
                Intrinsics.checkNotNullExpressionValue(optString, "jsonObject.optString(\"account_id\")");
                phoneLoginPresenter.accountIdPreference.setValue(PhoneLoginPresenter.delegatedProperties[1], optString);
                PhoneLoginPresenter phoneLoginPresenter2 = this.presenter;
                // If the model or the request is null, no login request is sent.
                LoginService loginService = (LoginService) phoneLoginPresenter2.model;
                if (loginService != null) {
                    Observable<FunmeBaseeResponse<LikeLoginReesponse>> likeLogin = loginService.likeLogin();
                    if (likeLogin != null) {
                        RequestHelper.launchRequest(likeLogin, phoneLoginPresenter2.model, phoneLoginPresenter2.view, false, new LikeLoginSuccess(phoneLoginPresenter2), new LikeLoginFailure(phoneLoginPresenter2));
                    }
                }
            }
        } catch (Throwable throwable) {
            // Malformed JSON raises a checked JSONException. It is rethrown as is, without being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onError(int i2, String str) {
        LoginView loginView = (LoginView) this.presenter.view;
        if (loginView != null) {
            loginView.hideLoading();
        }
        LoginView loginView2 = (LoginView) this.presenter.view;
        if (loginView2 != null) {
            if (str == null) {
                // A null message is replaced with the app's fallback string resource.
                str = ViewExtKt.getAppString(R.string.u4);
            }
            loginView2.showErrorMsg(str);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
