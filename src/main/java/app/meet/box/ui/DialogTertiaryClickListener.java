/*
 * Click handler that dismisses its ActionSheetDialog and then invokes the dialog's cancel
 * callback, if one has been set.
 */
package app.meet.box.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogTertiaryClickListener implements View.OnClickListener {
    public final ActionSheetDialog dialog;

    public DialogTertiaryClickListener(ActionSheetDialog actionSheetDialog) {
        this.dialog = actionSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        ActionSheetDialog dialog = this.dialog;
        // The dialog closes before the callback runs, and it still closes when the cancel callback
        // is null.
        dialog.dismiss();
        Function0<Unit> tertiaryAction = dialog.getCancelCallback();
        if (tertiaryAction != null) {
            tertiaryAction.invoke();
        }
    }
}
