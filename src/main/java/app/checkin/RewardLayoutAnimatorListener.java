/*
 * Fades the completion activity's reward layout in as an animator runs.
 */
package app.checkin;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.melvalia.xmeet.dc.FunNewTaskComplleteActivity;

import app.res2.ViewIds;

/**
 * 奖励布局动画监听器
 */
public final class RewardLayoutAnimatorListener implements ValueAnimator.AnimatorUpdateListener {


    public final FunNewTaskComplleteActivity activity;

    public RewardLayoutAnimatorListener(FunNewTaskComplleteActivity activity) {
        this.activity = activity;
    }

    /**
     * Alpha follows the animated fraction directly, so fraction 0 hides the layout, 0.5 makes it
     * half visible and 1 shows it fully.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        ((LinearLayout) activity._$_findCachedViewById(ViewIds.ll_task_reward)).setAlpha(it.getAnimatedFraction());
    }
}
