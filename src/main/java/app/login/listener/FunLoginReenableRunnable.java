/*
 * Runnable that sets the held login activity's firstVisit flag to true when run, on whatever
 * thread runs it.
 */
package app.login.listener;

import com.melvalia.xmeet.login.ui.FunNewSkinLogiinActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class FunLoginReenableRunnable implements Runnable {
    public final FunNewSkinLogiinActivity activity;

    public FunLoginReenableRunnable(FunNewSkinLogiinActivity funNewSkinLogiinActivity) {
        this.activity = funNewSkinLogiinActivity;
    }

    @Override
    public final void run() {
        FunNewSkinLogiinActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        // This is a plain field write with no synchronization, so posting it through a View or
        // main-thread Handler keeps it on the UI thread.
        activity.firstVisit = true;
    }
}
