/*
 * Token callback that starts the logged-in flow at most once per flag. A non-null token with the
 * flag still false sets the flag, stores the token, logs into IM, requests launch ads and
 * initialises user data. A null token, an already-set flag or an error leaves the launcher as it
 * is.
 */
package d.Ooo.OO.launcher;

import com.melvalia.xmeet.launcher.FunLauncherAActivity;

import account.session.TokenCallback;
import app.ads.launcher.InAppAdManager;
import app.friend.SessionManager;

import kotlin.jvm.internal.Ref;

public final class LauncherSplashCallback implements TokenCallback {
    public final Ref.BooleanRef goMainFlag;
    public final FunLauncherAActivity activity;

    public LauncherSplashCallback(Ref.BooleanRef $goMainFlag, FunLauncherAActivity activity) {
        this.goMainFlag = $goMainFlag;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String token) {
        if (token != null && !this.goMainFlag.element) {
            this.goMainFlag.element = true;
            this.activity.setToken(token);
            this.activity.loginIm();
            InAppAdManager.INSTANCE.requestAds(4, new LauncherAdsCallback(this.activity));
            SessionManager.INSTANCE.initUserData();
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
