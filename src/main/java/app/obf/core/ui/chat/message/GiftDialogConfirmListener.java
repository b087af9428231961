/*
 * Click handler for the gift dialog's confirm action.
 */
package app.obf.core.ui.chat.message;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 发送礼物/确认选择
 */
public final class GiftDialogConfirmListener implements View.OnClickListener {
    public final GiftDialog owner;

    public GiftDialogConfirmListener(
            GiftDialog owner
    ) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        GiftDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The dialog closes first, then the callback runs. onSendOrSelect was checked non-null in
        // the constructor, so no check is needed here.
        dialog.dismiss();
        dialog.onSendOrSelect.invoke();
    }
}
