/*
 * Click handler for an ActionSheetDialog. It dismisses the sheet and then runs onThirdClick, if
 * set.
 */
package app.obf.core.ui.chat.message;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class SecondaryActionListener implements View.OnClickListener {
    public final ActionSheetDialog owner;

    public SecondaryActionListener(
            ActionSheetDialog owner
    ) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        ActionSheetDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The dismiss comes first, so the callback runs after the sheet is closed; with a null
        // onThirdClick the tap only closes it.
        dialog.dismiss();
        Function0<Unit> callback = dialog.onThirdClick;
        if (callback != null) {
            callback.invoke();
        }
    }
}
