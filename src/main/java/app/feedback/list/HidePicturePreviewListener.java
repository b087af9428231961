/*
 * Closes the full-screen picture preview in the feedback detail activity when it is tapped.
 */
package app.feedback.list;

import android.view.View;
import android.widget.FrameLayout;

import com.melvalia.xmeet.setting.feedback.detail.FunNewFeedbackDeetailActivity;

import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class HidePicturePreviewListener implements View.OnClickListener {
    public final FunNewFeedbackDeetailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FunNewFeedbackDeetailActivity funNewFeedbackDeetailActivity = this.activity;
        int i = FunNewFeedbackDeetailActivity.DEFAULT_CODE;
        // Visibility 8 is View.GONE, so the preview container is hidden and takes no space in the
        // layout.
        Intrinsics.checkNotNullParameter(funNewFeedbackDeetailActivity, "this$0");
        ((FrameLayout) funNewFeedbackDeetailActivity._$_findCachedViewById(
                ViewIds.fl_pic_show)).setVisibility(8);
    }

    public HidePicturePreviewListener(FunNewFeedbackDeetailActivity funNewFeedbackDeetailActivity) {
        this.activity = funNewFeedbackDeetailActivity;
    }
}
