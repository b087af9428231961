/*
 * Ends a hide animation on the like box view. When the animation finishes, the view's end callback
 * runs if one is set, and then the view is set to GONE; start, repeat and cancel do nothing.
 */
package app.meet.box.ui;

import android.animation.Animator;
import android.view.View;

import com.melvalia.xmeet.widget.LikeBoxInffoView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LikeBoxHideListener implements Animator.AnimatorListener {
    public final LikeBoxInffoView view;

    public LikeBoxHideListener(LikeBoxInffoView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Function0<Unit> onEnd = view.getOnEnd();
        if (onEnd != null)
            onEnd.invoke();
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }
}
