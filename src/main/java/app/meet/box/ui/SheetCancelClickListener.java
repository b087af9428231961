/*
 * Click handler that dismisses its ImagePickerDialog and then runs the dialog's onAlbumClick
 * callback when one is set.
 */
package app.meet.box.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetCancelClickListener implements View.OnClickListener {
    public final ImagePickerDialog sheet;

    public SheetCancelClickListener(ImagePickerDialog imagePickerDialog) {
        this.sheet = imagePickerDialog;
    }

    @Override
    public final void onClick(View view) {
        ImagePickerDialog sheet = this.sheet;
        // Dismissal happens before the callback, so the sheet closes even if onAlbumClick is null.
        sheet.dismiss();
        Function0<Unit> cancelAction = sheet.onAlbumClick;
        if (cancelAction != null) {
            cancelAction.invoke();
        }
    }
}
