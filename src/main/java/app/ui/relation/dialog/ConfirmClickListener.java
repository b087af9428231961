/*
 * Handles the confirm button of a RelationDialog by dismissing the dialog and then running its
 * onConfirm callback, if one is set.
 */
package app.ui.relation.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements View.OnClickListener {
    public final RelationDialog dialog;

    public ConfirmClickListener(RelationDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View view) {
        RelationDialog this$0 = dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Dismissal comes first, so the dialog closes even when onConfirm is null.
        this$0.dismiss();
        Function0<Unit> onConfirm = this$0.onConfirm;
        if (onConfirm != null)
            onConfirm.invoke();
    }
}
