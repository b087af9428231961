/*
 * Success handler for the login request: it passes the user id and state from the response to the
 * view's updateLayout, and does nothing if the view is gone.
 */
package app.login.phone;

import com.melvalia.xmeet.bean.LikeLoginReesponse;

import app.login.contract.LoginView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LikeLoginSuccess extends Lambda implements Function1 {
    public final PhoneLoginPresenter presenter;

    public LikeLoginSuccess(PhoneLoginPresenter phoneLoginPresenter) {
        super(1);
        this.presenter = phoneLoginPresenter;
    }

    @Override
    public Object invoke(Object result) {
        LikeLoginReesponse response = (LikeLoginReesponse) result;
        LoginView loginView = this.presenter.view;
        if (loginView != null) {
            // A null response makes this check throw rather than reach updateLayout.
            Intrinsics.checkNotNull(response);
            loginView.updateLayout(response.getUserId(), response.getState());
        }
        return Unit.INSTANCE;
    }
}
