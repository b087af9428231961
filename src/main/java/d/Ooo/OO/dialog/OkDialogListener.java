/*
 * Dismisses the held OkDialog on any click; it ignores which view fired the event.
 */
package d.Ooo.OO.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class OkDialogListener implements View.OnClickListener {

    public final OkDialog dialog;

    public OkDialogListener(OkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog currentDialog = this.dialog;
        currentDialog.dismiss();
    }
}
