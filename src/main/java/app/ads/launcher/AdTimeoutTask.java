package app.ads.launcher;

import app.util.ViewExtKt;
import i.u.oo.e_2;
import i.u.oo.t;

/**
 * Runs 3000 ms after loadAd starts. If the ads have not arrived yet (state.a is not 2), it sets
 * state.a to 1 so late ads are not shown, then finishes the load.
 */
public final class AdTimeoutTask implements Runnable {
    public final t state;
    public final LaunchAdLoader launcher;
    public final AdLoadCallback callback;

    @Override
    public void run() {
        t state = this.state;
        LaunchAdLoader launcher = this.launcher;
        AdLoadCallback callback = this.callback;
        e_2.ooO(state, "$state");
        e_2.ooO(launcher, "this$0");
        e_2.ooO(callback, "$callback");
        if (state.a != 2) {
            ViewExtKt.logInfoTagged(launcher, "Launcher_AD", "超过3秒，进入首页");
            state.a = 1;
            callback.onLoadFinished();
        }
    }

    public AdTimeoutTask(t state, LaunchAdLoader launcher, AdLoadCallback callback) {
        this.state = state;
        this.launcher = launcher;
        this.callback = callback;
    }
}
