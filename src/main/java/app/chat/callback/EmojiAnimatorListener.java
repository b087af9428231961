/*
 * Completes the opening of the emoji panel when its animator ends. The panel layout becomes
 * visible, both lists are scrolled, the activity's emojiPanelShown flag is set, and the input
 * intercept is released. A cancelled animation only releases the intercept and leaves the panel
 * marked as closed.
 */
package app.chat.callback;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.res2.ViewIds;

public final class EmojiAnimatorListener implements Animator.AnimatorListener {
    public final MeetNewSkinChaatActivity activity;
    public EmojiAnimatorListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.activity.setInputIntercept(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Shows the panel, then moves the emoji list back to its first item and the message list
        // to its end.
        this.activity._$_findCachedViewById(ViewIds.fl_emoji_layout).setVisibility(View.VISIBLE);
        ((RecyclerView) this.activity._$_findCachedViewById(ViewIds.rv_emoji_list)).scrollToPosition(0);
        ((FunSlipMoreRecyclerView) this.activity._$_findCachedViewById(ViewIds.rv_content_list)).scrollToBottom();
        // The flag is set here rather than at start. So PanelToggleClickListener treats the emoji
        // panel as open only after this animation has finished, or not at all if it was cancelled.
        this.activity.emojiPanelShown = true;
        this.activity.setInputIntercept(false);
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
