/*
 * Opens the shared photo picker from the feedback detail activity when the image button is tapped.
 */
package app.feedback.list;

import android.view.View;

import com.melvalia.xmeet.setting.feedback.detail.FunNewFeedbackDeetailActivity;

import app.ui.common.media.PhotoPicker;

import kotlin.jvm.internal.Intrinsics;

public final class PickImageClickListener implements View.OnClickListener {
    public final FunNewFeedbackDeetailActivity activity;

    public PickImageClickListener(FunNewFeedbackDeetailActivity funNewFeedbackDeetailActivity) {
        this.activity = funNewFeedbackDeetailActivity;
    }

    @Override
    public final void onClick(View view) {
        FunNewFeedbackDeetailActivity funNewFeedbackDeetailActivity = this.activity;
        int i = FunNewFeedbackDeetailActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(funNewFeedbackDeetailActivity, "this$0");
        // The activity is passed as the host along with the fixed value 1111; the remaining
        // arguments are passed as shown.
        PhotoPicker.pick$default(PhotoPicker.INSTANCE, funNewFeedbackDeetailActivity, 1111, 0,
                false, 0, 24);
    }
}
