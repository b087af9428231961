/*
 * Click handler for the gift dialog's close icon; it only dismisses the owning GiftDialog.
 */
package app.obf.core.ui.chat.message;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GiftDialogCloseListener implements View.OnClickListener {
    public final GiftDialog owner;

    public GiftDialogCloseListener(
            GiftDialog owner
    ) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        GiftDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
