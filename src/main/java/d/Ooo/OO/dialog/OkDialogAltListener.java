/*
 * Click listener that dismisses the OkDialogAlt it was built with, whichever view was clicked.
 */
package d.Ooo.OO.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class OkDialogAltListener implements View.OnClickListener {

    public final OkDialogAlt dialog;

    public OkDialogAltListener(OkDialogAlt dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog currentDialog = this.dialog;
        currentDialog.dismiss();
    }
}
