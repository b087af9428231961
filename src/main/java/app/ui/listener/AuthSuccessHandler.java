/*
 * Function object called with the auth response, which it ignores: it tells the presenter's view,
 * if one is attached, that authentication succeeded, then asks the shared user profile to refresh.
 */
package app.ui.listener;

import app.friend.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AuthSuccessHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public final RealAuthPresenter presenter;

    public AuthSuccessHandler(RealAuthPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object result) {
        RealAuthView view = (RealAuthView) presenter.view;
        if (view != null) {
            view.onAuthSucceeded();
        }
        UserProfile.Companion.getInstance().refresh(null);
        return Unit.INSTANCE;
    }
}
