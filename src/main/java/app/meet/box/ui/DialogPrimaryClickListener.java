/*
 * Click handler that dismisses its ActionSheetDialog and then runs the dialog's text1 callback
 * when one is present.
 */
package app.meet.box.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogPrimaryClickListener implements View.OnClickListener {
    public final ActionSheetDialog dialog;

    public DialogPrimaryClickListener(ActionSheetDialog actionSheetDialog) {
        this.dialog = actionSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        ActionSheetDialog dialog = this.dialog;
        // The dialog is dismissed before the callback, so it closes even if text1 is null.
        dialog.dismiss();
        Function0<Unit> primaryAction = dialog.getText1Callback();
        if (primaryAction != null) {
            primaryAction.invoke();
        }
    }
}
