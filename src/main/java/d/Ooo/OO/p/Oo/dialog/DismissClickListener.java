/*
 * Dismisses the TipDialog it was built with; TipDialog attaches it to its cancel button.
 */
package d.Ooo.OO.p.Oo.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final TipDialog dialog;

    public DismissClickListener(TipDialog tipDialog) {
        this.dialog = tipDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TipDialog tipDialog = this.dialog;
        tipDialog.dismiss();
    }
}
