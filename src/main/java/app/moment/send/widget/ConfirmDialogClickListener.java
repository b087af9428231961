/*
 * OK-button handler for ConfirmDialog. It runs onConfirmAction if one is set and then dismisses,
 * so the dialog closes even with no callback and the callback runs before dismissal.
 */
package app.moment.send.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmDialogClickListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        ConfirmDialog dialog = this.dialog;
        Function0<Unit> onConfirmAction = dialog.onConfirmAction;
        if (onConfirmAction != null) {
            onConfirmAction.invoke();
        }
        dialog.dismiss();
    }
}
