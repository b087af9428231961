/*
 * Keeps the chat activity's state in step with a topic library animation. At the start, the voice
 * layout becomes visible but fully transparent. At the end, the topic library layout is hidden and
 * its alpha restored, isAnimating is cleared, gridPanelShown is set, the content list scrolls to
 * the bottom and input interception stops. A cancel only stops input interception.
 */
package app.chat.callback;

import android.animation.Animator;
import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class TopicLibAnimatorListener implements Animator.AnimatorListener {
    public final MeetNewSkinChaatActivity activity;

    public TopicLibAnimatorListener(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // A cancel leaves isAnimating and both layouts as they are; only input is released.
        this.activity.setInputIntercept(false);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.activity._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setVisibility(8);
        // The alpha goes back to 1 after the layout is hidden, so it is opaque the next time it is
        // made visible.
        this.activity._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setAlpha(1.0f);
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        meetNewSkinChaatActivity.isAnimating = false;
        meetNewSkinChaatActivity.gridPanelShown = true;
        ((FunSlipMoreRecyclerView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.rv_content_list)).scrollToBottom();
        this.activity.setInputIntercept(false);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.activity._$_findCachedViewById(ViewIds.fl_voice_layout).setVisibility(0);
        // VISIBLE with alpha 0: the layout takes part in layout while nothing of it can be seen
        // yet.
        this.activity._$_findCachedViewById(ViewIds.fl_voice_layout).setAlpha(0.0f);
    }
}
