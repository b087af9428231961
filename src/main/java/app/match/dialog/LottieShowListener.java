package app.match.dialog;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

import app.res2.ViewIds;

/**
 * Runs when the avatar slide ends. It makes the Lottie view visible, then plays its animation.
 * MatchDialog's own listener hides the view again.
 */
public final class LottieShowListener implements Animator.AnimatorListener {
    public final MatchDialog dialog;

    public LottieShowListener(MatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((LottieAnimationView)this.dialog.findViewById(ViewIds.lav_animate)).setVisibility(0);
        ((LottieAnimationView)this.dialog.findViewById(ViewIds.lav_animate)).playAnimation();
    }
}
