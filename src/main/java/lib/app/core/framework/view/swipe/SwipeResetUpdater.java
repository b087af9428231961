package lib.app.core.framework.view.swipe;

import android.animation.ValueAnimator;

import com.melvalia.xmeet.mvpframework.view.xrecyclerview.FunmeSwippeItem;

/**
 * Moves a swipe item's content while it is snapping back: the animated float is applied as a negated
 * horizontal scroll and kept as the item's translationX. The animator must produce floats.
 */
public final class SwipeResetUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final FunmeSwippeItem owner;

    public SwipeResetUpdater(FunmeSwippeItem owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        owner.getChildAt(0).scrollTo(-(int) value, 0);
        owner.translationX = value;
    }
}
