/*
 * CommonDialog's constructor attaches this to btn_cancel. The callback is read from the dialog on
 * each click rather than stored here, so a callback assigned after construction is still used.
 */
package app.ui.dialog3;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the cancel callback, if any, then dismisses the dialog.
public final class CancelClickListener implements View.OnClickListener {

    public final CommonDialog dialog;

    public CancelClickListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        CommonDialog commonDialog = this.dialog;
        Function0<Unit> function0 = commonDialog.cancelCallback;
        if (function0 != null) {
            function0.invoke();
        }
        commonDialog.dismiss();
    }
}
