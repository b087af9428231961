/*
 * Success handler for the phone-lookup request. It logs whether the response carries a user id.
 * When it does, it asks the presenter to send a verification code to the same phone with the given
 * AuthType; otherwise it hides loading and shows a toast. Codes are therefore sent only for
 * numbers the lookup matched to a user id.
 */
package app.login.phone;

import app.common.view.CommonHelpers;
import app.account.model.AuthType;
import app.util.ViewExtKt;
import app.chat.callback.RequestHelper;
import app.login.contract.LoginView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetUserPhoneResponse;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PhoneVerifySuccess extends Lambda implements Function1 {
    /**
     * AuthType is passed unchanged to sendVerificationCode.
     */
    public final AuthType callback;
    public final String phone;
    public final PhoneLoginPresenter presenter;

    public PhoneVerifySuccess(PhoneLoginPresenter phoneLoginPresenter, String phone, AuthType authType) {
        super(1);
        this.presenter = phoneLoginPresenter;
        this.phone = phone;
        this.callback = authType;
    }

    @Override
    public Object invoke(Object result) {
        MeetUserPhoneResponse response = (MeetUserPhoneResponse) result;
        PhoneLoginPresenter phoneLoginPresenter = this.presenter;
        StringBuilder builder = CommonHelpers.newBuilderString("校验手机号成功!!").append(this.phone).append("是否存在:");
        Integer userId;
        int intValue;
        // For the log only, a missing response or id counts as 0, so the log says false; an id of
        // 0 also logs false.
        if (response != null && (userId = response.getUser_id()) != null) {
            intValue = userId;
        } else {
            intValue = 0;
        }
        ViewExtKt.logInfoTagged(phoneLoginPresenter, "login", builder.append(intValue != 0).toString());
        // The branch tests only for a non-null id, not a non-zero one. An id of 0 therefore still
        // sends a code, even though the log line reported false.
        if ((response != null ? response.getUser_id() : null) != null) {
            PhoneLoginPresenter.sendVerificationCode(this.presenter, this.phone, this.callback);
        } else {
            LoginView loginView = this.presenter.view;
            if (loginView != null) {
                loginView.hideLoading();
            }
            LoginView loginView2 = this.presenter.view;
            if (loginView2 != null) {
                RequestHelper.showToastRes(loginView2, R.string.a5p, 0, 2, (Object) null);
            }
        }
        return Unit.INSTANCE;
    }
}
