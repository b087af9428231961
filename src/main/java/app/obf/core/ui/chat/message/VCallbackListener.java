/*
 * Click handler that runs the owning ConfirmDialog's onConfirm callback.
 */
package app.obf.core.ui.chat.message;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class VCallbackListener implements View.OnClickListener {
    public final ConfirmDialog owner;

    public VCallbackListener(
            ConfirmDialog owner
    ) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        ConfirmDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // It does not dismiss the dialog, so closing is left to the callback; with a null
        // onConfirm the tap does nothing.
        Function0<Unit> callback = dialog.onConfirm;
        if (callback != null) {
            callback.invoke();
        }
    }
}
