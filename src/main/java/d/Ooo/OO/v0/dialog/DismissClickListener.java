/*
 * Click listener that dismisses the LoadingDialog it was built with, whichever view was clicked.
 */
package d.Ooo.OO.v0.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final LoadingDialog dialog;

    public DismissClickListener(LoadingDialog loadingDialog) {
        this.dialog = loadingDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
