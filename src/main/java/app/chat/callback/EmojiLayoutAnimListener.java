/*
 * Listens to the animation that closes the emoji panel. On start the emoji layout is hidden (8 is
 * View.GONE). On end the emojiPanelShown flag is cleared and input interception is released. A
 * cancel only releases the interception and leaves emojiPanelShown as it was.
 */
package app.chat.callback;

import android.animation.Animator;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.res2.ViewIds;

public final class EmojiLayoutAnimListener implements Animator.AnimatorListener {
    public final MeetNewSkinChaatActivity activity;

    public EmojiLayoutAnimListener(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        // Only the input interception is released here; emojiPanelShown stays set after a cancel.
        this.activity.setInputIntercept(false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        meetNewSkinChaatActivity.emojiPanelShown = false;
        meetNewSkinChaatActivity.setInputIntercept(false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        this.activity._$_findCachedViewById(ViewIds.fl_emoji_layout).setVisibility(8);
    }
}
