/*
 * Dismiss button for InvitePopupDialog that first runs the dialog's optional shareMoreAction.
 */
package invite.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final InvitePopupDialog dialog;

    public DialogCancelClickListener(InvitePopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        InvitePopupDialog dialog = this.dialog;
        Function0<Unit> onCancel = dialog.shareMoreAction;
        // The action is optional; with none set, the tap only dismisses.
        if (onCancel != null) {
            onCancel.invoke();
        }
        dialog.dismiss();
    }
}
