/*
 * Closes the scroll picker dialog, then passes the dialog's current selectedValue to its
 * onSelected callback if one is set.
 */
package app.ui.pickerdialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DismissClickListener implements View.OnClickListener {
    public final ScrollPickerDialog dialog;

    @Override
    public final void onClick(View view) {
        ScrollPickerDialog scrollPickerDialog = this.dialog;
        // Dismissing first means the callback runs after the dialog has been asked to close, so it
        // cannot rely on the dialog still showing.
        scrollPickerDialog.dismiss();
        Function1 onSelected = scrollPickerDialog.onSelected;
        if (onSelected != null) {
            onSelected.invoke(scrollPickerDialog.selectedValue);
        }
    }

    public DismissClickListener(ScrollPickerDialog scrollPickerDialog) {
        this.dialog = scrollPickerDialog;
    }
}
