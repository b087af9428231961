/*
 * Click handler that dismisses its ImagePickerDialog and then invokes the dialog's onCameraClick
 * callback, if there is one.
 */
package app.meet.box.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetDismissClickListener implements View.OnClickListener {
    public final ImagePickerDialog sheet;

    public SheetDismissClickListener(ImagePickerDialog imagePickerDialog) {
        this.sheet = imagePickerDialog;
    }

    @Override
    public final void onClick(View view) {
        ImagePickerDialog sheet = this.sheet;
        // The sheet is dismissed first, so it closes even when onCameraClick is null.
        sheet.dismiss();
        Function0<Unit> dismissAction = sheet.onCameraClick;
        if (dismissAction != null) {
            dismissAction.invoke();
        }
    }
}
