/*
 * Listener for the ReportDialog's hide animation: it marks the dialog as transitioning on start,
 * and on end clears both transitioning and shown.
 */
package app.profile.input;

import android.animation.Animator;

public final class HideAnimatorListener implements Animator.AnimatorListener {
    public final ReportDialog dialog;

    public HideAnimatorListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      dialog.transitioning = false;
      dialog.shown = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
      dialog.transitioning = true;
    }

    /**
     * Android's Animator still calls onAnimationEnd after a cancel, so the flags are reset even
     * when the animation is cut short.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
