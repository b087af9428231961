/*
 * Observes a Boolean. On each change it clears the per-partner "first show quick message"
 * preference and hides the activity's ad container. Every notification does the same work,
 * whatever its value.
 */
package app.chat.callback;

import android.view.View;
import androidx.lifecycle.Observer;
import app.common.view.CommonHelpers;
import app.util.PrefDelegate;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class QuickMsgShownObserver implements Observer {
    public final MeetNewSkinChaatActivity activity;

    public QuickMsgShownObserver(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        Boolean bool = (Boolean) obj;
        MeetNewSkinChaatActivity.Companion companion = MeetNewSkinChaatActivity.Companion;
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "this$0");
        // The key is the fixed prefix plus the chat's userId, so a userId of 42 gives
        // FunMe_KEY_FIRST_SHOW_QUICK_MSG42. Each partner therefore has a flag that defaults to
        // true, and writing false here records it as shown.
        new PrefDelegate<>(CommonHelpers.newStringBuilder("FunMe_KEY_FIRST_SHOW_QUICK_MSG").append(meetNewSkinChaatActivity.userId).toString(), Boolean.TRUE).setValue(new kotlin.jvm.internal.MutablePropertyReference1Impl(MeetNewSkinChaatActivity.class, "isFirstShowQuickMsg", "isFirstShowQuickMsg()Z", 0), Boolean.FALSE);
        View view = meetNewSkinChaatActivity.adContainer;
        if (view != null) {
            // 8 is View.GONE; a null container is skipped.
            view.setVisibility(8);
        }
    }
}
