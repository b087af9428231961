/*
 * Handles the confirm button of an UnlockRelationDialog by dismissing the dialog and then running
 * its onConfirm callback, if one is set.
 */
package app.ui.relation.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnlockConfirmListener implements View.OnClickListener {
    public UnlockConfirmListener(UnlockRelationDialog dialog) { this.dialog = dialog; }

    public final UnlockRelationDialog dialog;

    @Override
    public final void onClick(View view) {
        UnlockRelationDialog this$0 = dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Dismissal comes first, so the dialog closes even when onConfirm is null.
        this$0.dismiss();
        Function0<Unit> onConfirm = this$0.onConfirm;
        if (onConfirm != null) onConfirm.invoke();
    }
}
