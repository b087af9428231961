/*
 * Failure handler for the system-time request: it logs the failure and hides the loading view.
 * Unlike the success path, it requests no verification code.
 */
package app.login.phone;

import app.util.ViewExtKt;
import app.login.contract.LoginView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SystemTimeFailure extends Lambda implements Function2 {
    public final PhoneLoginPresenter presenter;

    public SystemTimeFailure(PhoneLoginPresenter phoneLoginPresenter) {
        super(2);
        this.presenter = phoneLoginPresenter;
    }

    @Override
    public Object invoke(Object code, Object message) {
        // The code argument is ignored; only the message's non-null check runs.
        Intrinsics.checkNotNullParameter((String) message, "msg");
        ViewExtKt.logInfoTagged(this.presenter, "login", "时间获取失败");
        LoginView loginView = (LoginView) this.presenter.view;
        if (loginView != null) {
            loginView.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
