/*
 * Closes a MediaPickDialog through its AppCompatDialog type without invoking any of the dialog's
 * cancel, ok, primary or secondary actions.
 */
package app.moment.send.widget;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final MediaPickDialog dialog;

    public DialogDismissClickListener(MediaPickDialog mediaPickDialog) {
        this.dialog = mediaPickDialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
