/*
 * Handles the back button of the feedback activity by asking its first fragment, when that is a
 * FeedbackFragment, whether to show its leave confirmation, and finishes the activity only when
 * the fragment declines.
 */
package app.feedback;

import android.view.View;

import com.melvalia.xmeet.setting.feedback.LikeNewFeedbacckActivity;

import app.ui.observers.BaseVmFragment;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

// Click listener for the back button: finishes only when the feedback form shows no exit confirmation
public final class BackNavigationClickListener implements View.OnClickListener {
    public final LikeNewFeedbacckActivity activity;

    public BackNavigationClickListener(LikeNewFeedbacckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LikeNewFeedbacckActivity activity = this.activity;
        int defaultFrom = LikeNewFeedbacckActivity.DEFAULT_FROM;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // first throws NoSuchElementException on an empty list, and a first fragment of any other
        // type leaves the click with no effect.
        BaseVmFragment fragment = CollectionsKt.first(activity.fragments);
        if (fragment instanceof FeedbackFragment && !((FeedbackFragment)fragment).showExitConfirmDialog()) {
            activity.finish();
        }
    }
}
