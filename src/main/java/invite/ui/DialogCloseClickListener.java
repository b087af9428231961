/*
 * Dismisses InvitePopupDialog without running any of its actions.
 */
package invite.ui;

import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final InvitePopupDialog dialog;

    public DialogCloseClickListener(InvitePopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
