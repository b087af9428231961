/*
 * Click handler that only dismisses its RequestGiftDialog. It fails at once if it was built with a
 * null owner.
 */
package app.obf.core.ui.chat.message;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class WDialogCloseListener implements View.OnClickListener {
    public final RequestGiftDialog owner;

    public WDialogCloseListener(
            RequestGiftDialog owner
    ) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        RequestGiftDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
