/*
 * Click handler that only dismisses its GiftDetailDialog. It fails at once if it was built with a
 * null owner.
 */
package app.obf.core.ui.chat.message;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class UDialogCloseListener implements View.OnClickListener {
    public final GiftDetailDialog owner;

    public UDialogCloseListener(
            GiftDetailDialog owner
    ) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        GiftDetailDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
