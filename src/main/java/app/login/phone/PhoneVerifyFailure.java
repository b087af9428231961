/*
 * Failure handler for the phone-lookup request: it logs the status code and error text, then hides
 * the loading view. No message is shown to the user from here.
 */
package app.login.phone;

import app.common.view.CommonHelpers;
import app.util.ViewExtKt;
import app.login.contract.LoginView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PhoneVerifyFailure extends Lambda implements Function2 {
    public final PhoneLoginPresenter presenter;

    public PhoneVerifyFailure(PhoneLoginPresenter phoneLoginPresenter) {
        super(2);
        this.presenter = phoneLoginPresenter;
    }

    @Override
    public Object invoke(Object code, Object message) {
        // The boxed code is read as an int, and the message must be non-null or the check throws
        // before anything is logged.
        int errorCode = ((Number) code).intValue();
        String msg = (String) message;
        Intrinsics.checkNotNullParameter(msg, "msg");
        ViewExtKt.logInfoTagged(this.presenter, "login", CommonHelpers.newBuilderStrIntStrIntStr("校验手机号失败!!状态码:", errorCode, ",错误码:", errorCode, ",错误信息:").append(msg).toString());
        LoginView loginView = this.presenter.view;
        if (loginView != null) {
            loginView.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
