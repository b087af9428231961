/*
 * When the animation ends, removes every update listener and every animator listener from the
 * ValueAnimator given at construction, this listener included, so the animator no longer holds
 * them. The start, repeat and cancel callbacks only null-check their argument.
 */
package app.square.moment.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class ValueAnimatorCleanupListener implements Animator.AnimatorListener {
    /**
     * Cleanup acts on this field, not on the animator passed to the callbacks.
     */
    public final ValueAnimator animator;

    public ValueAnimatorCleanupListener(ValueAnimator valueAnimator) {
        this.animator = valueAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animator2) {
        Intrinsics.checkNotNullParameter(animator2, "animator");
        // A cancelled ValueAnimator still reports onAnimationEnd after onAnimationCancel, so this
        // cleanup runs after a cancel as well.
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
