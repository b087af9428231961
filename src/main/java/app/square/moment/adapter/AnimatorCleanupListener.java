/*
 * Strips every update listener and every animator listener from the ValueAnimator it was built
 * with once that animation ends, so the finished animator no longer holds them. LikeClickListener
 * adds it right after the scale update listener. The start, repeat and cancel callbacks only
 * null-check their argument.
 */
package app.square.moment.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorCleanupListener implements Animator.AnimatorListener {
    /**
     * Cleanup acts on this field rather than on the animator passed to the callback, and this
     * listener is among the listeners it removes.
     */
    public final ValueAnimator animator;

    public AnimatorCleanupListener(ValueAnimator valueAnimator) {
        this.animator = valueAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Cancel needs no cleanup of its own, because a cancelled ValueAnimator still reports
        // onAnimationEnd after onAnimationCancel.
        this.animator.removeAllUpdateListeners();
        this.animator.removeAllListeners();
    }

    @Override
    public void onAnimationCancel(Animator animator2) {
        Intrinsics.checkNotNullParameter(animator2, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator2) {
        Intrinsics.checkNotNullParameter(animator2, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator2) {
        Intrinsics.checkNotNullParameter(animator2, "animator");
    }
}
