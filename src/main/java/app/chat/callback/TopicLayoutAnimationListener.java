/*
 * Tracks the topic layout animation. At its start the add-topic layout is set to GONE. At its end
 * the activity's isMuted flag is cleared and input interception released, which
 * ChatRecyclerListener needs before it will scroll the list on keyboard show.
 */
package app.chat.callback;

import android.view.animation.Animation;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

public final class TopicLayoutAnimationListener implements Animation.AnimationListener {

    public final MeetNewSkinChaatActivity activity;

    public TopicLayoutAnimationListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.isMuted = false;
        activity.setInputIntercept(false);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity._$_findCachedViewById(ViewIds.fl_add_topic_layout).setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
