/*
 * Dismisses InviteRewardDialog when the bound view is tapped.
 */
package invite.ui;

import android.view.View;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final InviteRewardDialog dialog;

    public PopupDismissClickListener(InviteRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
