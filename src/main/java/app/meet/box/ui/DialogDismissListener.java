/*
 * Click handler that dismisses its ActionSheetDialog and then runs the dialog's text3 callback, if
 * one is set.
 */
package app.meet.box.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements View.OnClickListener {
    public final ActionSheetDialog dialog;

    public DialogDismissListener(ActionSheetDialog actionSheetDialog) {
        this.dialog = actionSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        ActionSheetDialog dialog = this.dialog;
        // Dismissal comes first, so the dialog closes even when no text3 callback is set.
        dialog.dismiss();
        Function0<Unit> dismissAction = dialog.getText3Callback();
        if (dismissAction != null) {
            dismissAction.invoke();
        }
    }
}
