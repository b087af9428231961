package app.login.phone;

import app.account.callback.phone.PhoneCallback;
import app.util.ViewExtKt;
import app.login.contract.LoginView;

/**
 * Result of the verification-code request. Both paths hide loading first. Success refreshes the
 * view, and an error passes the error code string to the presenter's handler.
 */
public final class CodeRequestCallback implements PhoneCallback {
    public final PhoneLoginPresenter presenter;

    public CodeRequestCallback(PhoneLoginPresenter phoneLoginPresenter) {
        this.presenter = phoneLoginPresenter;
    }

    @Override
    public void onSuccess(String str) {
        ViewExtKt.logInfoTagged(this, "login", "获取验证码成功!!信息:" + str);
        LoginView loginView = (LoginView) this.presenter.view;
        if (loginView != null) {
            loginView.hideLoading();
        }
        LoginView loginView2 = (LoginView) this.presenter.view;
        if (loginView2 != null) {
            loginView2.refresh();
        }
    }

    @Override
    public void onError(int i2, String str, Exception exc) {
        LoginView loginView = (LoginView) this.presenter.view;
        if (loginView != null) {
            loginView.hideLoading();
        }
        ViewExtKt.logInfoTagged(this, "login", "获取验证码失败!!状态码:" + i2 + ",错误码:" + str + ",错误信息:" + exc.getMessage());
        PhoneLoginPresenter.handleVerificationError(this.presenter, str);
    }
}
