/*
 * Animator listener for the voice layout. When the animation ends it shows the voice layout, calls
 * scrollToBottom on the content list, sets gridPanelShown and clears the input intercept. Cancel
 * only clears the intercept, and start and repeat do nothing.
 */
package app.chat.callback;

import android.animation.Animator;
import android.view.View;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView;

public final class VoiceLayoutAnimListener implements Animator.AnimatorListener {

    public final MeetNewSkinChaatActivity activity;

    public VoiceLayoutAnimListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        activity._$_findCachedViewById(ViewIds.fl_voice_layout).setVisibility(View.VISIBLE);
        FunSlipMoreRecyclerView rv = (FunSlipMoreRecyclerView) activity._$_findCachedViewById(ViewIds.rv_content_list);
        rv.scrollToBottom();
        // gridPanelShown is set here only when the animation finishes; a cancelled animation
        // leaves it unchanged.
        activity.gridPanelShown = true;
        activity.setInputIntercept(false);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.setInputIntercept(false);
    }
}
