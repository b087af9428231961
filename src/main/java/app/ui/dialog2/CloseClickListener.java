/*
 * Closes the ChatChoiceDialog without changing the mood, unlike the mood listeners that share this
 * dialog.
 */
package app.ui.dialog2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final ChatChoiceDialog dialog;

    @Override
    public final void onClick(View view) {
        ChatChoiceDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public CloseClickListener(ChatChoiceDialog chatChoiceDialog) {
        this.dialog = chatChoiceDialog;
    }
}
