package app.login.phone;

import app.common.view.CommonHelpers;
import app.util.ViewExtKt;
import app.login.contract.LoginView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Failure step of the phone lookup. It logs the code and message, then hides loading so the screen
 * can be used again. Nothing is shown to the user.
 */
public final class PhoneVerifyFailure extends Lambda implements Function2 {
    public final PhoneLoginPresenter presenter;

    public PhoneVerifyFailure(PhoneLoginPresenter phoneLoginPresenter) {
        super(2);
        this.presenter = phoneLoginPresenter;
    }

    @Override
    public Object invoke(Object code, Object message) {
        int i2 = ((Number) code).intValue();
        String str = (String) message;
        Intrinsics.checkNotNullParameter(str, "msg");
        ViewExtKt.logInfoTagged(this.presenter, "login", CommonHelpers.newBuilderStrIntStrIntStr("校验手机号失败!!状态码:", i2, ",错误码:", i2, ",错误信息:").append(str).toString());
        LoginView loginView = (LoginView) this.presenter.view;
        if (loginView != null) {
            loginView.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
