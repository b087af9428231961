/*
 * Dismisses the ConfirmDialog first, then calls its confirm listener if one is set, so the
 * callback runs after dismissal has been requested.
 */
package d.Ooo.OO.p.Oo.dialog;

import android.view.View;

public final class OkClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public OkClickListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        ConfirmDialog.OnConfirmListener onConfirmListener = this.dialog.listener;
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }
}
