/*
 * Fades four views of the completion activity out together as an animator runs: the close icon,
 * the title and two text labels.
 */
package app.checkin;

import android.animation.ValueAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.xmeet.dc.FunNewTaskComplleteActivity;

import app.res2.ViewIds;

/**
 * Alpha动画监听器
 */
public final class TaskAlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final FunNewTaskComplleteActivity activity;

    public TaskAlphaAnimatorListener(FunNewTaskComplleteActivity activity) {
        this.activity = activity;
    }

    /**
     * Each alpha is 1 minus the animated fraction, the inverse of RewardLayoutAnimatorListener:
     * fraction 0.25 gives alpha 0.75, and fraction 1 leaves the views fully transparent.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        ((ImageView) activity._$_findCachedViewById(ViewIds.iv_close)).setAlpha(1.0f - it.getAnimatedFraction());
        ((TextView) activity._$_findCachedViewById(ViewIds.tv_title)).setAlpha(1.0f - it.getAnimatedFraction());
        ((TextView) activity._$_findCachedViewById(ViewIds.tv_reward_task)).setAlpha(1.0f - it.getAnimatedFraction());
        ((TextView) activity._$_findCachedViewById(ViewIds.tv_receive_reward)).setAlpha(1.0f - it.getAnimatedFraction());
    }
}
