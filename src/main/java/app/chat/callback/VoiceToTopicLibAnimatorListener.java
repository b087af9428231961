/*
 * Drives the switch from the voice panel to the topic library. On start the topic library layout
 * is made visible at alpha 0. On end the voice layout is hidden and its alpha is reset, the panel
 * flags are updated, the message list is scrolled to the bottom and input interception is
 * released. A cancel only releases the interception.
 */
package app.chat.callback;

import android.animation.Animator;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView;

import app.res2.ViewIds;

public final class VoiceToTopicLibAnimatorListener implements Animator.AnimatorListener {
    public final MeetNewSkinChaatActivity activity;

    public VoiceToTopicLibAnimatorListener(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        // On cancel the voice layout stays as it is and only interception is released.
        this.activity.setInputIntercept(false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.fl_voice_layout).setVisibility(8);
        // Alpha is put back to 1 after hiding, so the voice layout is fully opaque the next time
        // it is shown.
        this.activity._$_findCachedViewById(ViewIds.fl_voice_layout).setAlpha(1.0f);
        meetNewSkinChaatActivity.gridPanelShown = false;
        meetNewSkinChaatActivity.isAnimating = true;
        ((FunSlipMoreRecyclerView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.rv_content_list)).scrollToBottom();
        this.activity.setInputIntercept(false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        // 0 is View.VISIBLE; alpha is set to 0 right after, so the layout is present but
        // transparent when the animation begins.
        this.activity._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setVisibility(0);
        this.activity._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setAlpha(0.0f);
    }
}
