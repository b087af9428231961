/*
 * A LiveData observer for the settings screen that shows the feedback item's red dot while the
 * latest reply is unread and hides it once read. Each emitted LikeNewFeedbackReply sets the dot's
 * visibility to the negation of getUserHaveRead.
 */
package app.settings;

import androidx.lifecycle.Observer;

import app.res2.ViewIds;

import com.melvalia.xmeet.bean.LikeNewFeedbackReply;
import com.melvalia.xmeet.setting.LikeSettingAActivity;
import com.melvalia.xmeet.setting.SettingItemLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class FeedbackRedPointObserver implements Observer {
    public final LikeSettingAActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LikeSettingAActivity activity = this.activity;
        // Emitted values must be non-null LikeNewFeedbackReply objects, since a null would throw
        // at getUserHaveRead.
        LikeNewFeedbackReply reply = (LikeNewFeedbackReply) obj;
        Intrinsics.checkNotNullParameter(activity, "");
        ((SettingItemLayout) activity.findViewById(ViewIds.item_feedback)).setNewRedPointVisible(!reply.getUserHaveRead());
    }

    public FeedbackRedPointObserver(LikeSettingAActivity activity) {
        this.activity = activity;
    }
}
