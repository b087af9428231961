/*
 * Closes an UnlockRelationDialog when its close icon is tapped; no callback runs, so onConfirm is
 * skipped on this path.
 */
package app.ui.relation.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockDialogCloseListener implements View.OnClickListener {
    public UnlockDialogCloseListener(UnlockRelationDialog dialog) { this.dialog = dialog; }

    public final UnlockRelationDialog dialog;

    @Override
    public final void onClick(View view) {
        UnlockRelationDialog this$0 = dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
}
