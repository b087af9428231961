/*
 * Closes the LocationTipDialog only; unlike LocationSetClickListener it neither runs
 * onDismissCallback nor sends a tracking event.
 */
package app.ui.dialog2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final LocationTipDialog dialog;

    @Override
    public final void onClick(View view) {
        LocationTipDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public DismissClickListener(LocationTipDialog locationTipDialog) {
        this.dialog = locationTipDialog;
    }
}
