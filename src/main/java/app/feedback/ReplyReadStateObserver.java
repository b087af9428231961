/*
 * Mirrors the read state of the latest feedback reply onto the activity's new-reply dot, but only
 * while the tv_my_feedback tab view is visible.
 */
package app.feedback;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.res2.ViewIds;

import com.melvalia.xmeet.bean.LikeNewFeedbackReply;
import com.melvalia.xmeet.setting.feedback.LikeNewFeedbacckActivity;
import com.melvalia.xmeet.widget.FunTabeeView;

import kotlin.jvm.internal.Intrinsics;

// Observer for reply read state changes
public final class ReplyReadStateObserver implements Observer {
    public final LikeNewFeedbacckActivity activity;

    public ReplyReadStateObserver(LikeNewFeedbacckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        LikeNewFeedbacckActivity activity = this.activity;
        LikeNewFeedbackReply reply = (LikeNewFeedbackReply)value;
        int defaultFrom = LikeNewFeedbacckActivity.DEFAULT_FROM;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        View myFeedbackTab = (FunTabeeView)activity._$_findCachedViewById(ViewIds.tv_my_feedback);
        Intrinsics.checkNotNullExpressionValue(myFeedbackTab, "tv_my_feedback");
        // When the tab view is not visible, the dot is left as it was.
        if (myFeedbackTab.getVisibility() == View.VISIBLE) {
            // A read reply hides the dot and an unread one shows it; both branches set the
            // visibility, so an earlier state never sticks.
            if (reply.getUserHaveRead()) {
                ((TextView)activity._$_findCachedViewById(ViewIds.tv_new_red_point)).setVisibility(View.GONE);
            } else {
                ((TextView)activity._$_findCachedViewById(ViewIds.tv_new_red_point)).setVisibility(View.VISIBLE);
            }
        }
    }
}
