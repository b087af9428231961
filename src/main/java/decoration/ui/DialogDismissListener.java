/*
 * Click listener that dismisses its ExpiredDressDialog; each click checks the dialog is non-null,
 * with Intrinsics throwing NullPointerException otherwise, then calls dismiss().
 */
package decoration.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Set once by the constructor.
     */
    public final ExpiredDressDialog dialog;

    @Override
    public final void onClick(View v) {
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public DialogDismissListener(ExpiredDressDialog expiredDressDialog) {
        this.dialog = expiredDressDialog;
    }
}
