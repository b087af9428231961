/*
 * Animation listener for hiding the topic library panel. The panel is set to GONE as soon as the
 * animation starts. Input interception is released on end or cancel, and isAnimating is cleared
 * only on a normal end.
 */
package app.chat.callback;

import android.animation.Animator;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Animator.AnimatorListener - 话题库隐藏动画
 */
public final class TopicLibHideListener implements Animator.AnimatorListener {
    public final MeetNewSkinChaatActivity activity;

@Override
public void onAnimationCancel(Animator animation)
{
    Intrinsics.checkNotNullParameter(animation, "animation");
    // Cancel releases input interception but leaves isAnimating unchanged.
    activity.setInputIntercept(false);
}

@Override
public void onAnimationEnd(Animator animation)
{
    Intrinsics.checkNotNullParameter(animation, "animation");
    activity.isAnimating = false;
    activity.setInputIntercept(false);
}

@Override
public void onAnimationRepeat(Animator animation)
{
    Intrinsics.checkNotNullParameter(animation, "animation");
}

@Override
public void onAnimationStart(Animator animation)
{
    Intrinsics.checkNotNullParameter(animation, "animation");
    // 8 is View.GONE, so the panel disappears at the start rather than after the animation has
    // run.
    activity._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setVisibility(8);
}

    public TopicLibHideListener(MeetNewSkinChaatActivity activity) {
        super();
        this.activity = activity;
    }
}
