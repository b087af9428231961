/*
 * Click handler that only dismisses its ConfirmCancelDialog, the same as YDialogCloseListener.
 */
package app.obf.core.ui.chat.message;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class YDialogDismissListener implements View.OnClickListener {

    public final ConfirmCancelDialog owner;

    public YDialogDismissListener(ConfirmCancelDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        ConfirmCancelDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
