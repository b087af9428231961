/*
 * Follows the animator that switches from the keyboard to the topic library. At its end, the
 * content list scrolls to the bottom, the topic library layout is set visible, and input
 * interception is released. A cancel only releases interception and does not show the layout.
 * Start and repeat do nothing beyond the null check.
 */
package app.chat.callback;

import android.animation.Animator;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardToTopicLibAnimatorListener implements Animator.AnimatorListener {

    public final MeetNewSkinChaatActivity activity;

    public KeyboardToTopicLibAnimatorListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        activity.setInputIntercept(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        ((FunSlipMoreRecyclerView) activity._$_findCachedViewById(ViewIds.rv_content_list)).scrollToBottom();
        // The layout is shown only after the scroll, once the animation has fully run.
        activity._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setVisibility(0);
        activity.setInputIntercept(false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
