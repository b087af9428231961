/*
 * Animator listener for the topic-library animation. On start it makes the add layout visible but
 * fully transparent. On end it hides the topic library, restores its alpha, clears isAnimating,
 * rotates the more icon, calls scrollToBottom on the content list and clears the input intercept.
 * Cancel only clears the intercept.
 */
package app.chat.callback;

import android.animation.Animator;
import android.view.View;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView;

public final class TopicLibAnimListener implements Animator.AnimatorListener {

    public final MeetNewSkinChaatActivity activity;

    public TopicLibAnimListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.setInputIntercept(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setVisibility(View.GONE);
        // Alpha is reset to 1 after hiding, so the layout is opaque the next time it is made
        // visible.
        activity._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setAlpha(1);
        activity.isAnimating = false;
        activity.rotateMoreIcon(true);
        FunSlipMoreRecyclerView rv = (FunSlipMoreRecyclerView) activity._$_findCachedViewById(ViewIds.rv_content_list);
        rv.scrollToBottom();
        activity.setInputIntercept(false);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity._$_findCachedViewById(ViewIds.fl_add_layout).setVisibility(View.VISIBLE);
        activity._$_findCachedViewById(ViewIds.fl_add_layout).setAlpha(0); // 动画开始前设为透明
    }
}
