/*
 * Posted task with the same body as PrefetchRunnable: it calls
 * CachedVideoPlayer.instance.onMomentUpdated with the captured fragment.
 */
package app.moment.ui;

import app.moment.filter.CachedVideoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshRunnable implements Runnable {
    public final MomentSquareFragment fragment;
    @Override
    public final void run() {
        MomentSquareFragment fragment = this.fragment;
        int defaultIndex = MomentSquareFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CachedVideoPlayer.instance.onMomentUpdated(fragment);
    }

    public RefreshRunnable(MomentSquareFragment fragment) {
        this.fragment = fragment;
    }
}
