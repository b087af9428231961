/*
 * Back button handler on the official profile screen that finishes the activity and does nothing
 * else.
 */
package app.profile.ui;

import android.view.View;

import com.melvalia.xmeet.profile.ui.MeetNewSkinOfficialPProfileActivity;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OfficialBackClickListener implements View.OnClickListener {
    public final MeetNewSkinOfficialPProfileActivity activity;

    public OfficialBackClickListener(MeetNewSkinOfficialPProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Typed as BaseActivity, because finish is all it needs.
        BaseActivity activity = this.activity;
        int i2 = MeetNewSkinOfficialPProfileActivity.UNSET;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
