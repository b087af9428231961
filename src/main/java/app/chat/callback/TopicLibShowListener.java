/*
 * Animation listener for showing the topic library panel. At start the panel becomes visible at
 * zero alpha. At a normal end the add panel is hidden with its alpha reset, the more icon is
 * rotated back, the content list scrolls to the bottom and input interception is released.
 */
package app.chat.callback;

import android.animation.Animator;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Animator.AnimatorListener - 话题库显示动画
 */
public final class TopicLibShowListener implements Animator.AnimatorListener {
    public final MeetNewSkinChaatActivity activity;

@Override
public void onAnimationCancel(Animator animation)
{
    Intrinsics.checkNotNullParameter(animation, "animation");
    // On cancel only input interception is released; the add panel and the icon stay as they were.
    activity.setInputIntercept(false);
}

@Override
public void onAnimationEnd(Animator animation)
{
    Intrinsics.checkNotNullParameter(animation, "animation");
    activity._$_findCachedViewById(ViewIds.fl_add_layout).setVisibility(8);
    // Alpha is set back to 1 after hiding, so the add panel is opaque whenever it is next made
    // visible.
    activity._$_findCachedViewById(ViewIds.fl_add_layout).setAlpha(1.0F);
    activity.rotateMoreIcon(false);
    // This end sets isAnimating to true, whereas the hide listener sets it to false at its own
    // end.
    activity.isAnimating = true;
    ((FunSlipMoreRecyclerView) activity._$_findCachedViewById(ViewIds.rv_content_list)).scrollToBottom();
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
    // 0 is View.VISIBLE; the panel is shown but starts fully transparent with alpha 0.
    activity._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setVisibility(0);
    activity._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setAlpha(0.0F);
}

    public TopicLibShowListener(MeetNewSkinChaatActivity activity) {
        super();
        this.activity = activity;
    }
}
