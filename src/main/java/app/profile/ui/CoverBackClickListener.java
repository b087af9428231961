/*
 * Back button handler on the video-cover screen that finishes the activity and does nothing else.
 */
package app.profile.ui;

import android.view.View;

import com.melvalia.xmeet.profile.ui.MeetNewSkinUserVideeoCoverActivity;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CoverBackClickListener implements View.OnClickListener {
    public final MeetNewSkinUserVideeoCoverActivity activity;

    public CoverBackClickListener(MeetNewSkinUserVideeoCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Held as BaseActivity, because finish needs nothing specific to the cover screen.
        BaseActivity activity = this.activity;
        int i2 = MeetNewSkinUserVideeoCoverActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
