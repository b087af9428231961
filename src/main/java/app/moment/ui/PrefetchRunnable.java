/*
 * Posted task that calls the shared CachedVideoPlayer's onMomentUpdated with the fragment itself.
 * It keeps no state beyond that fragment reference.
 */
package app.moment.ui;

import app.moment.filter.CachedVideoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PrefetchRunnable implements Runnable {
    public final MomentSquareFragment fragment;
    @Override
    public final void run() {
        MomentSquareFragment fragment = this.fragment;
        int defaultIndex = MomentSquareFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CachedVideoPlayer.instance.onMomentUpdated(fragment);
    }

    public PrefetchRunnable(MomentSquareFragment fragment) {
        this.fragment = fragment;
    }
}
