/*
 * Click handler for the add button of the quick message dialog. It sends a t000_quickmsg_add
 * event, with statisticsObj "1" when getGender2() is 0 and "2" otherwise, then switches the dialog
 * to its add form.
 */
package app.chat.callback;

import android.view.View;

import app.common.view.CommonHelpers;
import app.chat.util.ChatEventTracker;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import kotlin.jvm.internal.Intrinsics;

public final class QuickMsgAddListener implements View.OnClickListener {
    public final QuickMsgDialog dialog;

    public QuickMsgAddListener(QuickMsgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        QuickMsgDialog this$0 = this.dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // isAdding must be set before switchMode(), which reads it to choose the form.
        this$0.isAdding = true;
        BaseTrackData step = CommonHelpers.createTrackData(ChatEventTracker.instance);
        step.operateCode = "t000_quickmsg_add";
        step.statisticsObj = UserProfile.Companion.getInstance().getGender2() == 0 ? "1" : "2";
        ChatHelperKt.trackEvent(step);
        this$0.switchMode();
    }
}
