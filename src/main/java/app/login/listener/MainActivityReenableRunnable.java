/*
 * Runnable that sets the start-screen activity's isFirstRun flag to true when run. Its body
 * matches LoginMainReenableRunnable, which is the runnable LoginMainClickListener posts.
 */
package app.login.listener;

import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class MainActivityReenableRunnable implements Runnable {
    public final LikeNewSkinLoginMMainActivity activity;

    public MainActivityReenableRunnable(LikeNewSkinLoginMMainActivity likeNewSkinLoginMMainActivity) {
        this.activity = likeNewSkinLoginMMainActivity;
    }

    @Override
    public final void run() {
        LikeNewSkinLoginMMainActivity activity = this.activity;

        // A null activity makes this throw when the runnable runs, not when it is created.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.isFirstRun = true;
    }
}
