/*
 * Click handler that dismisses its ActionSheetDialog and then invokes the dialog's text2 callback,
 * if there is one.
 */
package app.meet.box.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogSecondaryClickListener implements View.OnClickListener {
    public final ActionSheetDialog dialog;

    public DialogSecondaryClickListener(ActionSheetDialog actionSheetDialog) {
        this.dialog = actionSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        ActionSheetDialog dialog = this.dialog;
        // Dismissal happens first, so the dialog still closes when the text2 callback is null.
        dialog.dismiss();
        Function0<Unit> secondaryAction = dialog.getText2Callback();
        if (secondaryAction != null) {
            secondaryAction.invoke();
        }
    }
}
