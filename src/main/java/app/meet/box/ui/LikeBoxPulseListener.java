/*
 * Animator update listener that drives two views of a box info view from the animated fraction f
 * of one cycle. The icon scales and fades in at the start and out at the end, and the ripple view
 * replays a grow-and-fade four times per cycle. Each branch writes scale and alpha straight onto
 * the views, so any value not written in a frame stays as it was last set.
 */
package app.meet.box.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.melvalia.xmeet.widget.LikeBoxInffoView;

public final class LikeBoxPulseListener implements ValueAnimator.AnimatorUpdateListener {
    public final LikeBoxInffoView boxView;

    public LikeBoxPulseListener(LikeBoxInffoView likeBoxInffoView) {
        this.boxView = likeBoxInffoView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        LikeBoxInffoView boxView = this.boxView;
        // The icon pops in during the first 5% and fades out during the last 5%
        if (animator.getAnimatedFraction() <= 0.05F) {
            // Scale is 10f + 0.5, running from 0.5 to 1.0, and alpha is 20f, running from 0 to 1.
            // For example, f 0.025 gives scale 0.75 and alpha 0.5. Between 0.05 and 0.95 the icon
            // is left untouched.
            View iconView = boxView.iconView;
            float half = animator.getAnimatedFraction() * 0.5F;
            float factor = 20;
            iconView.setScaleX(half * factor + 0.5F);
            boxView.iconView.setScaleY(animator.getAnimatedFraction() * 0.5F * factor + 0.5F);
            boxView.iconView.setAlpha(animator.getAnimatedFraction() * factor);
        } else if (animator.getAnimatedFraction() >= 0.95F) {
            // This mirrors the entry: with g = 1 - f, scale is 10g + 0.5 and alpha is 20g, so f
            // 0.975 gives scale 0.75 and alpha 0.5.
            View iconView = boxView.iconView;
            float half = (1.0F - animator.getAnimatedFraction()) * 0.5F;
            float factor = 20;
            iconView.setScaleX(half * factor + 0.5F);
            boxView.iconView.setScaleY((1.0F - animator.getAnimatedFraction()) * 0.5F * factor + 0.5F);
            boxView.iconView.setAlpha((1.0F - animator.getAnimatedFraction()) * factor);
        }
        // The ripple grows four times per cycle and fades out in the second half of each quarter
        if (animator.getAnimatedFraction() <= 0.25F) {
            // Scale is four times the offset into the quarter, running from 0 to 1, so f 0.1 gives
            // 0.4. An f of exactly 0.25 falls in this branch and gives scale 1 and alpha 0.
            View rippleView = boxView.rippleView;
            float animatedFraction = animator.getAnimatedFraction();
            float factor = 4;
            rippleView.setScaleX(animatedFraction * factor);
            boxView.rippleView.setScaleY(animator.getAnimatedFraction() * factor);
            if (animator.getAnimatedFraction() >= 0.125F) {
                // Alpha falls from 1 at f 0.125 to 0 at 0.25. In the first half of a quarter alpha
                // is not written.
                boxView.rippleView.setAlpha((0.25F - animator.getAnimatedFraction()) * 8);
            }
        } else if (animator.getAnimatedFraction() <= 0.5F) {
            // The same ramp, shifted by 0.25. For example, f 0.3 gives scale 0.2 and leaves alpha
            // at its previous frame's value.
            View rippleView = boxView.rippleView;
            float quarterFraction = animator.getAnimatedFraction() - 0.25F;
            float factor = 4;
            rippleView.setScaleX(quarterFraction * factor);
            boxView.rippleView.setScaleY((animator.getAnimatedFraction() - 0.25F) * factor);
            if (animator.getAnimatedFraction() >= 0.375F) {
                boxView.rippleView.setAlpha((0.5F - animator.getAnimatedFraction()) * 8);
            }
        } else if (animator.getAnimatedFraction() <= 0.75F) {
            View rippleView = boxView.rippleView;
            float quarterFraction = animator.getAnimatedFraction() - 0.5F;
            float factor = 4;
            rippleView.setScaleX(quarterFraction * factor);
            boxView.rippleView.setScaleY((animator.getAnimatedFraction() - 0.5F) * factor);
            if (animator.getAnimatedFraction() >= 0.625F) {
                boxView.rippleView.setAlpha((0.75F - animator.getAnimatedFraction()) * 8);
            }
        } else {
            View rippleView = boxView.rippleView;
            float quarterFraction = animator.getAnimatedFraction() - 0.75F;
            float factor = 4;
            rippleView.setScaleX(quarterFraction * factor);
            boxView.rippleView.setScaleY((animator.getAnimatedFraction() - 0.75F) * factor);
            if (animator.getAnimatedFraction() >= 0.875F) {
                boxView.rippleView.setAlpha((1.0F - animator.getAnimatedFraction()) * 8);
            }
        }
    }
}
