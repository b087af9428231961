/*
 * Token callback for the account SDK. On success it stores the token, maps the saved account type
 * to a LoginType and asks AccountSdk for login info with a LoginResultHandler, which carries the
 * flow on. On failure it hides loading and shows the message.
 */
package app.login.phone;

import account.session.AccountSdk;
import account.session.LoginType;
import account.session.TokenCallback;
import app.login.contract.LoginView;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCallback implements TokenCallback {
    public final PhoneLoginPresenter presenter;

    public LoginCallback(PhoneLoginPresenter phoneLoginPresenter) {
        this.presenter = phoneLoginPresenter;
    }

    @Override
    public void onSuccess(String token) {
        LoginType loginType;
        PhoneLoginPresenter phoneLoginPresenter = this.presenter;
        Intrinsics.checkNotNull(token);
        // The same index must be used to get and set a preference: across these callbacks, 0 goes
        // with the token, 1 with the account id and 2 with the account type.
        phoneLoginPresenter.tokenPreference.setValue(PhoneLoginPresenter.delegatedProperties[0], token);
        PhoneLoginPresenter phoneLoginPresenter2 = this.presenter;
        String accountType = (String) phoneLoginPresenter2.accountTypePreference.getValue(PhoneLoginPresenter.delegatedProperties[2]);
        // Matching is exact and case-sensitive, so null or any other value, such as "Mobile",
        // falls back to MOBILE.
        if (Intrinsics.areEqual(accountType, "mobile")) {
            loginType = LoginType.MOBILE;
        } else if (Intrinsics.areEqual(accountType, "google")) {
            loginType = LoginType.GOOGLE;
        } else if (Intrinsics.areEqual(accountType, "facebook")) {
            loginType = LoginType.FACEBOOK;
        } else {
            loginType = LoginType.MOBILE;
        }
        // The token is read back from the preference instead of taken from the parameter, so the
        // SDK gets whatever the preference holds after the write.
        AccountSdk.getLoginInfo(loginType, (String) phoneLoginPresenter2.tokenPreference.getValue(PhoneLoginPresenter.delegatedProperties[0]), new LoginResultHandler(phoneLoginPresenter2));
    }

    @Override
    public void onError(int code, String message) {
        LoginView loginView = this.presenter.view;
        if (loginView != null) {
            loginView.hideLoading();
        }
        LoginView loginView2 = this.presenter.view;
        if (loginView2 != null) {
            // A null message is shown as empty text.
            loginView2.showErrorMsg(message == null ? "" : message);
        }
    }
}
