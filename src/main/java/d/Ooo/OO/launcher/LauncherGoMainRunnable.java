package d.Ooo.OO.launcher;

import com.melvalia.xmeet.launcher.FunLauncherAActivity;

import app.ads.launcher.InAppAdManager;
import app.friend.SessionManager;
import app.util.PrefDelegate;

import i.u.oo.Intrinsics;
import i.u.oo.s;
import i.z.KProperty;

/**
 * Decides between login and main-screen setup once the launcher delay ends.
 */
public final class LauncherGoMainRunnable implements Runnable {
    public final FunLauncherAActivity activity;
    public final s goMainFlag;

    public LauncherGoMainRunnable(FunLauncherAActivity $activity, s $goMainFlag) {
        this.activity = $activity;
        this.goMainFlag = $goMainFlag;
    }

    @Override
    public final void run() {
        FunLauncherAActivity this$0 = this.activity;
        s $goMainFlag = this.goMainFlag;
        FunLauncherAActivity.Marker marker = FunLauncherAActivity.Companion;
        Intrinsics.ooO(this$0, "this$0");
        Intrinsics.ooO($goMainFlag, "$isGoMain");
        PrefDelegate access$getAccountTypePref$p = this$0.accountTypePref;
        KProperty<Object>[] access$getProperties$cp = FunLauncherAActivity.properties;
        // Goes to login when the account type is empty, the user id is 0 or the account id is
        // empty; any one of them is enough.
        if (Intrinsics.O((String) access$getAccountTypePref$p.getValue(access$getProperties$cp[3]), "") || this$0.getUserId() == 0L || Intrinsics.O((String) this$0.accountIdPref.getValue(access$getProperties$cp[2]), "")) {
            this$0.goToLogin();
        } else if (!$goMainFlag.a) {
            $goMainFlag.a = true;
            this$0.loginIm();
            InAppAdManager.instance.requestAds(4, new LauncherAdsCallback(this$0));
            SessionManager.INSTANCE.initUserData();
        }
    }
}
