/*
 * Click listener that dismisses its DecorationBuyDialog; each click checks the dialog is non-null,
 * with Intrinsics throwing NullPointerException otherwise, then calls dismiss() on it.
 */
package decoration.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor and never replaced.
     */
    public final DecorationBuyDialog dialog;

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        int defaultIndex = DecorationBuyDialog.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public DismissClickListener(DecorationBuyDialog decorationBuyDialog) {
        this.dialog = decorationBuyDialog;
    }
}
