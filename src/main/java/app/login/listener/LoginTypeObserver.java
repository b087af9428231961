/*
 * LiveData observer that adjusts the login screen for a login-type value: zero hides the phone
 * login icon and the tv_or view, and any other value or null shows the icon.
 */
package app.login.listener;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;

import app.res2.ViewIds;

public final class LoginTypeObserver implements Observer {
    public final LikeNewSkinLoginMMainActivity self;

    public LoginTypeObserver(LikeNewSkinLoginMMainActivity self) {
        this.self = self;
    }

    @Override
    public final void onChanged(Object newValue) {
        LikeNewSkinLoginMMainActivity activity = this.self;
        // The cast throws ClassCastException if the observed value is not an Integer.
        Integer b = (Integer) newValue;
        // Visibility values: 0 is visible, 4 is invisible but still taking space, and 8 is gone.
        // This branch changes only iv_phone_login, so tv_or and tv_last_login keep their current
        // state.
        if (b == null || b != 0) {
            ((ImageView) activity._$_findCachedViewById(ViewIds.iv_phone_login)).setVisibility(0);
            return;
        }

        ((ImageView) activity._$_findCachedViewById(ViewIds.iv_phone_login)).setVisibility(4);
        if (activity.getLastLogin() == 4) {
            ((TextView) activity._$_findCachedViewById(ViewIds.tv_last_login)).setVisibility(8);
        }
        ((ImageView) activity._$_findCachedViewById(ViewIds.tv_or)).setVisibility(4);
    }
}
