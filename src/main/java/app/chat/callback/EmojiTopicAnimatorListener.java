/*
 * Drives the swap from the emoji panel to the topic library. When the animation starts, the topic
 * layout is made visible but transparent. When it ends, the emoji layout is removed and its alpha
 * restored, the activity's panel flags are updated, the message list is scrolled to the bottom and
 * input interception is released.
 */
package app.chat.callback;

import android.animation.Animator;
import android.view.View;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiTopicAnimatorListener implements Animator.AnimatorListener {
    public final MeetNewSkinChaatActivity activity;

    public EmojiTopicAnimatorListener(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.activity._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setVisibility(View.VISIBLE);
        this.activity._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setAlpha(0.0f);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.activity._$_findCachedViewById(ViewIds.fl_emoji_layout).setVisibility(View.GONE);
        // Alpha is set back to 1 after hiding, so the emoji layout is fully opaque the next time
        // it is made visible.
        this.activity._$_findCachedViewById(ViewIds.fl_emoji_layout).setAlpha(1.0f);
        this.activity.emojiPanelShown = false;
        this.activity.isAnimating = true;
        ((FunSlipMoreRecyclerView) this.activity._$_findCachedViewById(ViewIds.rv_content_list)).scrollToBottom();
        // Interception is lifted last, after the layouts and flags are settled.
        this.activity.setInputIntercept(false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // A cancelled swap only releases input; the emoji layout and the activity's flags stay as
        // they were.
        this.activity.setInputIntercept(false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
