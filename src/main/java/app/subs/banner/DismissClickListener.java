/*
 * Click handler that closes the reward dialog it was built with; VipRewardDialog attaches it to
 * its OK button.
 */
package app.subs.banner;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final VipRewardDialog dialog;

    public DismissClickListener(VipRewardDialog vipRewardDialog) {
        this.dialog = vipRewardDialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        // Throws if the listener was built with a null dialog.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
