/*
 * Listener for the ReportDialog's show animation: it marks the dialog as transitioning on start,
 * and on end clears transitioning and sets shown.
 */
package app.profile.input;

import android.animation.Animator;

public final class ShowAnimatorListener implements Animator.AnimatorListener {
    public final ReportDialog dialog;

    public ShowAnimatorListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator calls this after a cancel as well, so shown becomes true even when the show
        // animation is cut short.
        dialog.transitioning = false;
        dialog.shown = true;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        dialog.transitioning = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
