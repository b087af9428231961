/*
 * Starts a show animation on the like box view by making it visible as the animation begins, so
 * the animated frames can be seen; the end, repeat and cancel events change nothing.
 */
package app.meet.box.ui;

import android.animation.Animator;
import android.view.View;

import com.melvalia.xmeet.widget.LikeBoxInffoView;

public final class LikeBoxShowListener implements Animator.AnimatorListener {
    public final LikeBoxInffoView view;

    public LikeBoxShowListener(LikeBoxInffoView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }
}
