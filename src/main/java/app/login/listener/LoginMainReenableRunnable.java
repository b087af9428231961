/*
 * Runnable that sets the start-screen activity's isFirstRun flag back to true.
 * LoginMainClickListener checks this flag before accepting a tap, and it posts this runnable one
 * second after clearing the flag.
 */
package app.login.listener;

import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LoginMainReenableRunnable implements Runnable {
    public final LikeNewSkinLoginMMainActivity activity;

    public LoginMainReenableRunnable(LikeNewSkinLoginMMainActivity likeNewSkinLoginMMainActivity) {
        this.activity = likeNewSkinLoginMMainActivity;
    }

    @Override
    public final void run() {
        LikeNewSkinLoginMMainActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Until this runs, the click handler sees isFirstRun as false and ignores taps.
        activity.isFirstRun = true;
    }
}
