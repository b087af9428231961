/*
 * Receives the result of a verification-code request made for PhoneLoginPresenter. On success it
 * logs, hides the loading view and refreshes the screen. On failure it hides loading, logs the
 * status and error codes and hands the error code to the presenter's handleVerificationError.
 */
package app.login.phone;

import app.account.callback.phone.PhoneCallback;
import app.util.ViewExtKt;
import app.login.contract.LoginView;

public final class CodeRequestCallback implements PhoneCallback {
    public final PhoneLoginPresenter presenter;

    public CodeRequestCallback(PhoneLoginPresenter phoneLoginPresenter) {
        this.presenter = phoneLoginPresenter;
    }

    @Override
    public void onSuccess(String info) {
        ViewExtKt.logInfoTagged(this, "login", "获取验证码成功!!信息:" + info);
        // presenter.view is read fresh for each call and may be null once the screen is gone, so
        // every view call is guarded.
        LoginView loginView = this.presenter.view;
        if (loginView != null) {
            loginView.hideLoading();
        }
        LoginView loginView2 = this.presenter.view;
        if (loginView2 != null) {
            loginView2.refresh();
        }
    }

    @Override
    public void onError(int code, String errorCode, Exception exception) {
        LoginView loginView = this.presenter.view;
        if (loginView != null) {
            loginView.hideLoading();
        }
        ViewExtKt.logInfoTagged(this, "login", "获取验证码失败!!状态码:" + code + ",错误码:" + errorCode + ",错误信息:" + exception.getMessage());
        // Handling of specific error codes, such as what message to show, is left to the
        // presenter.
        PhoneLoginPresenter.handleVerificationError(this.presenter, errorCode);
    }
}
