/*
 * Closes a RelationDialog when its close icon is tapped; no callback runs, so onConfirm is skipped
 * on this path.
 */
package app.ui.relation.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseListener implements View.OnClickListener {
    public final RelationDialog dialog;

    public DialogCloseListener(RelationDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View view) {
        RelationDialog this$0 = dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
}
