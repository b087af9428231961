/*
 * Close-button handler for SubscribeDialog: it dismisses the dialog, which also runs
 * AnimatorDismissListener, then reports onClose to the callback if one is set.
 */
package d.Ooo.OO.subscribe.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseListener implements View.OnClickListener {
    public final SubscribeDialog dialog;

    public DialogCloseListener(SubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SubscribeDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        SubscribeDialog.Callback callback = dialog.callback;
        // With no callback the dialog closes but the activity stays open.
        if (callback == null) {
            return;
        }

        callback.onClose();
    }
}
