/*
 * Click handler that only dismisses its ConfirmDialog, without running onConfirm.
 */
package app.obf.core.ui.chat.message;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class VDialogCloseListener implements View.OnClickListener {
    public final ConfirmDialog owner;

    public VDialogCloseListener(
            ConfirmDialog owner
    ) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        ConfirmDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
