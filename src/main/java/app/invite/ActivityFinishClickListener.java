/*
 * Click listener that closes the MeetNewSkinStarSiignUpActivity it was built with, so any click on
 * the attached view finishes that screen.
 */
package app.invite;

import android.view.View;

import com.melvalia.xmeet.fs.MeetNewSkinStarSiignUpActivity;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityFinishClickListener implements View.OnClickListener {
    public final MeetNewSkinStarSiignUpActivity activity;

    public ActivityFinishClickListener(MeetNewSkinStarSiignUpActivity meetNewSkinStarSiignUpActivity) {
        this.activity = meetNewSkinStarSiignUpActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        MeetNewSkinStarSiignUpActivity companion = MeetNewSkinStarSiignUpActivity.Companion;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        // The activity itself is finished. The clicked view is ignored, and nothing else runs
        // after this call.
        baseActivity.finish();
    }
}
