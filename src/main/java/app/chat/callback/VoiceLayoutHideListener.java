/*
 * Animation listener for hiding the voice layout. The layout goes GONE when the animation starts,
 * and gridPanelShown is cleared on a normal end. Input interception is released on end or on
 * cancel.
 */
package app.chat.callback;

import android.animation.Animator;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Animator.AnimatorListener - 语音布局隐藏动画
 */
public final class VoiceLayoutHideListener implements Animator.AnimatorListener {
    public final MeetNewSkinChaatActivity activity;

@Override
public void onAnimationCancel(Animator animation)
{
    Intrinsics.checkNotNullParameter(animation, "animation");
    // Cancel leaves gridPanelShown unchanged; only a normal end resets it.
    activity.setInputIntercept(false);
}

@Override
public void onAnimationEnd(Animator animation)
{
    Intrinsics.checkNotNullParameter(animation, "animation");
    // The flag is cleared only here, once the hide animation has fully finished.
    activity.gridPanelShown = false;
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
    // 8 is View.GONE, so the layout is hidden at the start rather than after the animation runs.
    activity._$_findCachedViewById(ViewIds.fl_voice_layout).setVisibility(8);
}

    public VoiceLayoutHideListener(MeetNewSkinChaatActivity activity) {
        super();
        this.activity = activity;
    }
}
