/*
 * Click handler that finishes the held verification-code activity, ending that screen with no
 * other state change.
 */
package app.login.listener;

import android.view.View;

import com.melvalia.xmeet.login.ui.MeetNewSkinLoginnVCActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyCodeCloseClickListener implements View.OnClickListener {
    public final MeetNewSkinLoginnVCActivity activity;

    public VerifyCodeCloseClickListener(MeetNewSkinLoginnVCActivity meetNewSkinLoginnVCActivity) {
        this.activity = meetNewSkinLoginnVCActivity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinLoginnVCActivity activity = this.activity;

        MeetNewSkinLoginnVCActivity.Companion companion = MeetNewSkinLoginnVCActivity.Companion;
        // Throws on tap if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
