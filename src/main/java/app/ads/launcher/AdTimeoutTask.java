package app.ads.launcher;

import app.util.ViewExtKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Runs 3000 ms after loadAd starts. If the ads have not arrived yet (state.element is not 2), it sets
 * state.element to 1 so late ads are not shown, then finishes the load.
 */
public final class AdTimeoutTask implements Runnable {
    public final Ref.IntRef state;
    public final LaunchAdLoader launcher;
    public final AdLoadCallback callback;

    @Override
    public void run() {
        Ref.IntRef state = this.state;
        LaunchAdLoader launcher = this.launcher;
        AdLoadCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(state, "$state");
        Intrinsics.checkNotNullParameter(launcher, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        if (state.element != 2) {
            ViewExtKt.logInfoTagged(launcher, "Launcher_AD", "超过3秒，进入首页");
            state.element = 1;
            callback.onLoadFinished();
        }
    }

    public AdTimeoutTask(Ref.IntRef state, LaunchAdLoader launcher, AdLoadCallback callback) {
        this.state = state;
        this.launcher = launcher;
        this.callback = callback;
    }
}
