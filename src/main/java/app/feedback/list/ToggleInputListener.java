/*
 * Switches the detail screen's input area when its toggle is tapped.
 */
package app.feedback.list;

import android.view.View;

import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.setting.feedback.detail.FunNewFeedbackDeetailActivity;

import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleInputListener implements View.OnClickListener {
    public final FunNewFeedbackDeetailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FunNewFeedbackDeetailActivity funNewFeedbackDeetailActivity = this.activity;
        int i = FunNewFeedbackDeetailActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(funNewFeedbackDeetailActivity, "this$0");
        // While the keyboard is hidden, the window stops resizing and back presses are consumed
        // for a short time.
        if (!funNewFeedbackDeetailActivity.getMediaPicker().keyboardVisible) {
            funNewFeedbackDeetailActivity.getMediaPicker().setAdjustNothingMode(funNewFeedbackDeetailActivity);
            funNewFeedbackDeetailActivity.consumeBack = true;
            // After 200 ms, ResetInputRunnable restores resize mode and clears consumeBack.
            funNewFeedbackDeetailActivity.mainHandler.postDelayed(new ResetInputRunnable(funNewFeedbackDeetailActivity), 200L);
            return;
        }
        // Reached only while the keyboard is visible, and it shows the keyboard on the chat input
        // field.
        funNewFeedbackDeetailActivity.showKeyboard(
                ((MeetChatEditView) funNewFeedbackDeetailActivity._$_findCachedViewById(
                        ViewIds.et_input)).getEditText());
    }

    public ToggleInputListener(FunNewFeedbackDeetailActivity funNewFeedbackDeetailActivity) {
        this.activity = funNewFeedbackDeetailActivity;
    }
}
