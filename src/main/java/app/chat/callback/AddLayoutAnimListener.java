/*
 * Animator listener for the add-layout animation on the chat activity. When the animation ends it
 * shows the add layout, calls scrollToBottom on the content list, rotates the more icon and passes
 * false to setInputIntercept. On cancel it only clears the intercept, and start and repeat do
 * nothing.
 */
package app.chat.callback;

import android.animation.Animator;
import android.view.View;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView;

public final class AddLayoutAnimListener implements Animator.AnimatorListener {

    public final MeetNewSkinChaatActivity activity;

    public AddLayoutAnimListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity._$_findCachedViewById(ViewIds.fl_add_layout).setVisibility(View.VISIBLE);
        FunSlipMoreRecyclerView rv = (FunSlipMoreRecyclerView) activity._$_findCachedViewById(ViewIds.rv_content_list);
        rv.scrollToBottom();
        activity.rotateMoreIcon(true);
        // The intercept is cleared on both end and cancel, so input is freed however the animation
        // stops.
        activity.setInputIntercept(false);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.setInputIntercept(false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
