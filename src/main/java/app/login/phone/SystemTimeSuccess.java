/*
 * Success handler for the system-time request: it logs success and asks the presenter to send a
 * verification code to the stored phone with the stored AuthType. The response body is never read.
 */
package app.login.phone;

import app.account.model.AuthType;
import app.util.ViewExtKt;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SystemTimeSuccess extends Lambda implements Function1 {
    public final PhoneLoginPresenter presenter;
    public final String phone;
    public final AuthType callback;

    public SystemTimeSuccess(PhoneLoginPresenter phoneLoginPresenter, String phone, AuthType authType) {
        super(1);
        this.presenter = phoneLoginPresenter;
        this.phone = phone;
        this.callback = authType;
    }

    @Override
    public Object invoke(Object response) {
        ViewExtKt.logInfoTagged(this.presenter, "login", "时间获取成功");
        // Phone and AuthType were captured when this handler was built, so the code goes to the
        // number that was in use when the time request started.
        PhoneLoginPresenter.sendVerificationCode(this.presenter, this.phone, this.callback);
        return Unit.INSTANCE;
    }
}
