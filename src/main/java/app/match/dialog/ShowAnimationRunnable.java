/*
 * Starts the match dialog's entrance animation; MatchDialog.show runs it after a 300 ms delay.
 */
package app.match.dialog;

import android.animation.ValueAnimator;
import android.view.animation.OvershootInterpolator;

public final class ShowAnimationRunnable implements Runnable {
    public final MatchDialog dialog;

    public ShowAnimationRunnable(MatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        MatchDialog dialog = this.dialog;
        // Each frame passes a value from -168 to 228 to MatchAvatarAnimator. With tension 1.5, the
        // overshoot interpolator briefly carries the value past 228 before it settles, all within
        // 500 ms.
        ValueAnimator anim = ValueAnimator.ofFloat(new float[]{-168.0F, 228.0F});
        anim.addUpdateListener(new MatchAvatarAnimator(dialog));
        anim.setInterpolator(new OvershootInterpolator(1.5F));
        anim.setDuration(500L);
        // When the slide ends, LottieShowListener makes the Lottie view visible and plays it.
        anim.addListener(new LottieShowListener(dialog));
        anim.start();
    }
}
