/*
 * Token callback for the launcher. A null token or an error sends the user to login. A token is
 * stored on the activity, then IM login, user-data set-up and the launch-ad request follow. Unlike
 * the splash callback it keeps no flag, so every successful call runs these steps.
 */
package d.Ooo.OO.launcher;

import com.melvalia.xmeet.launcher.FunLauncherAActivity;

import account.session.TokenCallback;
import app.ads.launcher.InAppAdManager;
import app.friend.SessionManager;

public final class LauncherLoginCallback implements TokenCallback {
    public final FunLauncherAActivity activity;

    public LauncherLoginCallback(FunLauncherAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String token) {
        if (token == null) {
            FunLauncherAActivity.Companion companion = FunLauncherAActivity.Companion;
            this.activity.goToLogin();
            return;
        }
        this.activity.setToken(token);
        this.activity.loginIm();
        SessionManager.INSTANCE.initUserData();
        InAppAdManager.INSTANCE.requestAds(4, new LauncherAdsCallback(this.activity));
    }

    @Override
    public void onError(int code, String message) {
        FunLauncherAActivity.Companion companion = FunLauncherAActivity.Companion;
        this.activity.goToLogin();
    }
}
