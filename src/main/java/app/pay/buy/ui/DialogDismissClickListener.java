/*
 * Click handler that dismisses the gift packs dialog it was constructed with, each time the view
 * it is registered on is tapped.
 */
package app.pay.buy.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final GiftPacksDialog dialog;

    public DialogDismissClickListener(GiftPacksDialog giftPacksDialog) {
        this.dialog = giftPacksDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatDialog appCompatDialog = this.dialog;
        // A listener built with a null dialog throws here instead of calling dismiss.
        Intrinsics.checkNotNullParameter(appCompatDialog, "this$0");
        appCompatDialog.dismiss();
    }
}
