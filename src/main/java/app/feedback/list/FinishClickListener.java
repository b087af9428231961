/*
 * Click handler that closes the feedback detail screen by calling finish on the activity it was
 * built with; the clicked view is ignored.
 */
package app.feedback.list;

import android.view.View;

import com.melvalia.xmeet.setting.feedback.detail.FunNewFeedbackDeetailActivity;

import app.ui.base.BaseActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final FunNewFeedbackDeetailActivity activity;

    public FinishClickListener(FunNewFeedbackDeetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = this.activity;
        activity.finish();
    }
}
