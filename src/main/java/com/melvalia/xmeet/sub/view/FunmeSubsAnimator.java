/*
 * Lifecycle observer that starts a shimmer on a view and tears it down with its owner. On each
 * resume it posts a ShimmerStarter to the view 100 ms later, unless an animator already exists and
 * is started. On destroy it cancels the animator, drops its update listeners and releases the
 * view.
 */
package com.melvalia.xmeet.sub.view;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.subs.banner.ShimmerStarter;
import app.util.Logger2;

public final class FunmeSubsAnimator implements LifecycleObserver {

    public View view;
    public ValueAnimator animator;

    public FunmeSubsAnimator(View view) {
        this.view = view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        Logger2.LogPrinter logger2 = Logger2.Companion;
        String msg = "onResume";
        String tag = "xxx";
        Logger2.LogPrinter.logInfo(tag, msg);
        ValueAnimator animator = this.animator;
        // A null animator means nothing has started yet; an animator that exists but is not
        // started also gets a new start posted.
        if (animator == null || !animator.isStarted()) {
            View view = this.view;
            if (view != null) {
                view.postDelayed(new ShimmerStarter(this), 100L);
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Logger2.LogPrinter logger2 = Logger2.Companion;
        String msg = "onDestroy";
        String tag = "xxx";
        Logger2.LogPrinter.logInfo(tag, msg);
        ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }

        animator = this.animator;
        if (animator != null) {
            animator.removeAllUpdateListeners();
        }

        // Dropping the reference to the view means a later onResume posts nothing.
        this.view = null;
    }
}
