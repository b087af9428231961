/*
 * Runs after a delay to undo the temporary input mode set by ToggleInputListener.
 */
package app.feedback.list;

import com.melvalia.xmeet.setting.feedback.detail.FunNewFeedbackDeetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetInputRunnable implements Runnable {
    public final FunNewFeedbackDeetailActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        FunNewFeedbackDeetailActivity funNewFeedbackDeetailActivity2 = this.activity;
        int i = FunNewFeedbackDeetailActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(funNewFeedbackDeetailActivity2, "this$0");
        // Restores resize mode so the layout adjusts again when the keyboard shows.
        funNewFeedbackDeetailActivity2.getMediaPicker().setAdjustResizeMode(funNewFeedbackDeetailActivity2);
        // Clearing the flag lets back presses behave normally again.
        funNewFeedbackDeetailActivity2.consumeBack = false;
    }

    public ResetInputRunnable(FunNewFeedbackDeetailActivity funNewFeedbackDeetailActivity) {
        this.activity = funNewFeedbackDeetailActivity;
    }
}
