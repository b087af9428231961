/*
 * Adapts an optional Kotlin no-argument function to a dialog dismiss listener; the dialog argument
 * is ignored, and a null function makes dismissal do nothing.
 */
package app.pay;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final Function0 onDismiss;

    public DismissCallback(Function0 function0) {
        this.onDismiss = function0;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Function0 function0 = this.onDismiss;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
