/*
 * Animator listener that, once an animation ends, removes every update and lifecycle listener from
 * the ValueAnimator given at construction; cancel, repeat and start callbacks do nothing.
 */
package app.square.moment.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;

public final class AnimatorEndCleanupListener implements Animator.AnimatorListener {
    /**
     * The animator whose listeners are cleared; the Animator passed into the callbacks is never
     * read.
     */
    public final ValueAnimator valueAnimator;

    @Override
    public void onAnimationEnd(Animator animator) {
        this.valueAnimator.removeAllUpdateListeners();
        this.valueAnimator.removeAllListeners();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    public AnimatorEndCleanupListener(ValueAnimator valueAnimator) {
        this.valueAnimator = valueAnimator;
    }
}
