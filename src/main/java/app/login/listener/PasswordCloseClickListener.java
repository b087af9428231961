/*
 * Click handler that closes the held password-login activity by calling finish, with no
 * confirmation and nothing saved from the screen's fields.
 */
package app.login.listener;

import android.view.View;

import com.melvalia.xmeet.login.ui.MeetNewSkinLoginnPWActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordCloseClickListener implements View.OnClickListener {
    public final MeetNewSkinLoginnPWActivity activity;

    public PasswordCloseClickListener(MeetNewSkinLoginnPWActivity meetNewSkinLoginnPWActivity) {
        this.activity = meetNewSkinLoginnPWActivity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinLoginnPWActivity activity = this.activity;

        int i = MeetNewSkinLoginnPWActivity.RESERVED_CODE;
        // Throws on tap instead of doing nothing if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
