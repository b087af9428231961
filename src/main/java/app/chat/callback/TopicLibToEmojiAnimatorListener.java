/*
 * Animator listener for switching the chat's bottom area from the topic library to the emoji
 * panel. At start it reveals the emoji layout; at the end it hides the topic library and updates
 * the activity's panel flags.
 */
package app.chat.callback;

import android.animation.Animator;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView;

import app.res2.ViewIds;

public final class TopicLibToEmojiAnimatorListener implements Animator.AnimatorListener {
    public final MeetNewSkinChaatActivity this$0;

    public TopicLibToEmojiAnimatorListener(MeetNewSkinChaatActivity $outer) {
        this.this$0 = $outer;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.this$0._$_findCachedViewById(ViewIds.fl_emoji_layout).setVisibility(0);
        // The emoji layout is made visible at alpha 0, so it holds its place without showing yet.
        this.this$0._$_findCachedViewById(ViewIds.fl_emoji_layout).setAlpha(0.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.this$0._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setVisibility(8);
        // Alpha is restored to 1 after hiding, so the topic library is opaque when it is next
        // shown.
        this.this$0._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setAlpha(1.0f);
        this.this$0.isAnimating = false;
        this.this$0.emojiPanelShown = true;
        ((FunSlipMoreRecyclerView) this.this$0._$_findCachedViewById(ViewIds.rv_content_list)).scrollToBottom();
        this.this$0.setInputIntercept(false);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animation only releases the input intercept.
        this.this$0.setInputIntercept(false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
