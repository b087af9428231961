/*
 * Click handler that dismisses the ReportDialog given to its constructor; that dialog's
 * constructor attaches it to the tv_cancel button.
 */
package app.profile.input;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class CancelClickListener implements View.OnClickListener {
    public final ReportDialog dialog;

    public CancelClickListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
