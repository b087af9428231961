/*
 * Keeps the locked flag of a FunRootCloseFrameLayout in step with its restore animation. The flag
 * is set to true when the animation starts and back to false when it ends or is cancelled. At that
 * point the layout's restoreAnimator also loses all its listeners and is set to null.
 */
package app.player;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.melvalia.xmeet.player.FunRootCloseFrameLayout;

public final class PlayerAnimatorListener implements Animator.AnimatorListener {

    public final FunRootCloseFrameLayout layout;

    public PlayerAnimatorListener(FunRootCloseFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        FunRootCloseFrameLayout funRootCloseFrameLayout = this.layout;
        funRootCloseFrameLayout.locked = false;
        ValueAnimator valueAnimator = funRootCloseFrameLayout.restoreAnimator;
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
        }
        ValueAnimator valueAnimator2 = this.layout.restoreAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.removeAllUpdateListeners();
        }
        // Android calls onAnimationEnd after onAnimationCancel, so this teardown can run twice.
        // The null checks mean a second pass finds no animator and only resets the flag again.
        this.layout.restoreAnimator = null;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FunRootCloseFrameLayout funRootCloseFrameLayout = this.layout;
        funRootCloseFrameLayout.locked = false;
        ValueAnimator valueAnimator = funRootCloseFrameLayout.restoreAnimator;
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
        }
        ValueAnimator valueAnimator2 = this.layout.restoreAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.removeAllUpdateListeners();
        }
        this.layout.restoreAnimator = null;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.layout.locked = true;
    }
}
