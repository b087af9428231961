/*
 * Decides, on the launcher, between login and the logged-in flow. An empty account type, an empty
 * account id or a stored user id of 0 sends the user to login. Otherwise, if goMainFlag is still
 * false, it sets the flag, logs into IM, requests launch ads with LauncherAdsCallback and
 * initialises user data.
 */
package d.Ooo.OO.launcher;

import com.melvalia.xmeet.launcher.FunLauncherAActivity;

import app.ads.launcher.InAppAdManager;
import app.friend.SessionManager;
import app.util.PrefDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty;

public final class LauncherGoMainRunnable implements Runnable {
    public final FunLauncherAActivity activity;
    public final Ref.BooleanRef goMainFlag;

    public LauncherGoMainRunnable(FunLauncherAActivity $activity, Ref.BooleanRef $goMainFlag) {
        this.activity = $activity;
        this.goMainFlag = $goMainFlag;
    }

    @Override
    public final void run() {
        FunLauncherAActivity this$0 = this.activity;
        Ref.BooleanRef $goMainFlag = this.goMainFlag;
        FunLauncherAActivity.Companion companion = FunLauncherAActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($goMainFlag, "$isGoMain");
        String access$getAccountTypePref$p = this$0.getAccountType();
        String access$getAccountIdPref$p = this$0.getAccountId();
        // Any single missing value is enough; for example, a stored type and id with user id 0
        // still goes to login.
        if (Intrinsics.areEqual(access$getAccountTypePref$p, "") || this$0.getStoredUserId() == 0L || Intrinsics.areEqual(access$getAccountIdPref$p, "")) {
            this$0.goToLogin();
        } else if (!$goMainFlag.element) {
            // The flag is set before the calls, so any later run holding this same Ref does
            // nothing.
            $goMainFlag.element = true;
            this$0.loginIm();
            InAppAdManager.INSTANCE.requestAds(4, new LauncherAdsCallback(this$0));
            SessionManager.INSTANCE.initUserData();
        }
    }
}
