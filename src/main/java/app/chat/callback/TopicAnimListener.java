/*
 * Listens to the animation of the add-topic layout. When the animation starts, it makes the layout
 * visible. When it ends, it sets isMuted, clears the input intercept, and gives focus and the soft
 * keyboard to the topic field.
 */
package app.chat.callback;

import android.view.animation.Animation;
import android.widget.EditText;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.res2.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class TopicAnimListener implements Animation.AnimationListener {
    public final MeetNewSkinChaatActivity activity;

    public TopicAnimListener(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        // Showing the layout at the start, not the end, lets it be seen while it animates.
        this.activity._$_findCachedViewById(ViewIds.fl_add_topic_layout).setVisibility(0);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.activity.isMuted = true;
        this.activity.setInputIntercept(false);
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        int topicFieldId = ViewIds.et_topic;
        ((EditText) meetNewSkinChaatActivity._$_findCachedViewById(topicFieldId)).requestFocus();
        MeetNewSkinChaatActivity meetNewSkinChaatActivity2 = this.activity;
        EditText editText = (EditText) meetNewSkinChaatActivity2._$_findCachedViewById(topicFieldId);
        Intrinsics.checkNotNullExpressionValue(editText, "et_topic");
        meetNewSkinChaatActivity2.showKeyboard(editText);
    }
}
