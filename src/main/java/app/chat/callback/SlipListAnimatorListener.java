package app.chat.callback;

import android.animation.Animator;
import android.view.View;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView;

/**
 * End of the short slide-out of the topic library (TopicLibSlideOutListener faded it out): its
 * alpha goes back to 1 for the next time it shows, and the message list, which grew as the panel
 * went down, scrolls to the newest message. The library itself is hidden by RevealTopicLibTask.
 */
public final class SlipListAnimatorListener implements Animator.AnimatorListener {
    public final MeetNewSkinChaatActivity activity;

    public SlipListAnimatorListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View topicLib = activity._$_findCachedViewById(ViewIds.fl_topic_lib_layout);
        topicLib.setAlpha(1.0f);
        ((FunSlipMoreRecyclerView) activity._$_findCachedViewById(ViewIds.rv_content_list)).scrollToBottom();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
