/*
 * Click handler on the video-cover screen that shows the blacklist action sheet. It reads the
 * sheet through getValue on the activity's blacklistDialog and casts the result to
 * ActionSheetDialog.
 */
package app.profile.ui;

import android.view.View;

import com.melvalia.xmeet.profile.ui.MeetNewSkinUserVideeoCoverActivity;

import app.meet.box.ui.ActionSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CoverDialogClickListener implements View.OnClickListener {
    public final MeetNewSkinUserVideeoCoverActivity activity;

    public CoverDialogClickListener(MeetNewSkinUserVideeoCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinUserVideeoCoverActivity activity = this.activity;
        int i2 = MeetNewSkinUserVideeoCoverActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((ActionSheetDialog) activity.blacklistDialog.getValue()).show();
    }
}
