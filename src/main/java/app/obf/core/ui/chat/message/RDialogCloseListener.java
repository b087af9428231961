/*
 * Click handler that only dismisses its ImageCloseDialog. It fails at once if it was built with a
 * null owner.
 */
package app.obf.core.ui.chat.message;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RDialogCloseListener implements View.OnClickListener {
    public final ImageCloseDialog owner;

    public RDialogCloseListener(
            ImageCloseDialog owner
    ) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        ImageCloseDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
