/*
 * Callback for AccountSdk.getLoginInfo. On success it parses the JSON login info, saves its
 * account_id, then starts the app login through the presenter's LoginService and routes the reply
 * to LikeLoginSuccess or LikeLoginFailure. On error it hides loading and shows the SDK message, or
 * a resource string when there is none.
 */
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

public final class LoginResultHandler implements LoginInfoCallback {
    public final PhoneLoginPresenter presenter;

    public LoginResultHandler(PhoneLoginPresenter phoneLoginPresenter) {
        this.presenter = phoneLoginPresenter;
    }

    @Override
    public void onSuccess(String loginInfo) {
        try {
            // A null loginInfo does nothing here: no request starts and loading stays shown.
            if (loginInfo != null) {
                JSONObject json = new JSONObject(loginInfo);
                PhoneLoginPresenter phoneLoginPresenter = this.presenter;
                // optString returns an empty string rather than null when account_id is missing,
                // so an empty id can be saved.
                String accountId = json.optString("account_id");
                Intrinsics.checkNotNullExpressionValue(accountId, "jsonObject.optString(\"account_id\")");
                phoneLoginPresenter.accountIdPreference.setValue(PhoneLoginPresenter.delegatedProperties[1], accountId);
                PhoneLoginPresenter phoneLoginPresenter2 = this.presenter;
                // The model is cast to LoginService. A null model or a null Observable skips the
                // request without telling the view.
                LoginService loginService = (LoginService) phoneLoginPresenter2.model;
                if (loginService != null) {
                    Observable<FunmeBaseeResponse<LikeLoginReesponse>> request = loginService.likeLogin();
                    if (request != null) {
                        RequestHelper.launchRequest(request, phoneLoginPresenter2.model, phoneLoginPresenter2.view, false, new LikeLoginSuccess(phoneLoginPresenter2), new LikeLoginFailure(phoneLoginPresenter2));
                    }
                }
            }
        } catch (Throwable throwable) {
            // Malformed JSON makes JSONObject throw a JSONException, which is rethrown unchanged
            // to the caller instead of being reported through the view.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onError(int code, String message) {
        LoginView loginView = this.presenter.view;
        if (loginView != null) {
            loginView.hideLoading();
        }
        LoginView loginView2 = this.presenter.view;
        if (loginView2 != null) {
            if (message == null) {
                // The SDK message takes precedence; the resource string is only used when it is
                // null.
                message = ViewExtKt.getAppString(R.string.u4);
            }
            loginView2.showErrorMsg(message);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
