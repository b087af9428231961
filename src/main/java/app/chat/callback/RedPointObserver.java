/*
 * androidx lifecycle Observer that toggles the activity's new-reply red point. The point is hidden
 * (GONE) when the user has read the reply and made visible otherwise.
 */
package app.chat.callback;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.melvalia.xmeet.bean.LikeNewFeedbackReply;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.res2.ViewIds;

public final class RedPointObserver implements Observer {
    public final MeetNewSkinChaatActivity $activity;

    public RedPointObserver(MeetNewSkinChaatActivity $receiver) {
        this.$activity = $receiver;
    }

    @Override
    public final void onChanged(Object value) {
        // The untyped value is cast to LikeNewFeedbackReply, so the observed source must emit that
        // type.
        LikeNewFeedbackReply t = (LikeNewFeedbackReply) value;
        if (t.getUserHaveRead()) {
            ((TextView) this.$activity._$_findCachedViewById(ViewIds.tv_new_red_point)).setVisibility(8);
        } else {
            ((TextView) this.$activity._$_findCachedViewById(ViewIds.tv_new_red_point)).setVisibility(0);
        }
    }
}
