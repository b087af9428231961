/*
 * On the OK button, runs the WelcomeDialog's onConfirm callback if one is set and then dismisses,
 * so the callback runs while the dialog is still showing.
 */
package app.ui.dialog2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomeConfirmClickListener implements View.OnClickListener {
    public final WelcomeDialog dialog;

    @Override
    public final void onClick(View view) {
        WelcomeDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Function0<Unit> function0 = dialog.onConfirm;
        if (function0 != null) {
            function0.invoke();
        }
        dialog.dismiss();
    }

    public WelcomeConfirmClickListener(WelcomeDialog welcomeDialog) {
        this.dialog = welcomeDialog;
    }
}
