/*
 * Adapts an optional no-argument function into a dialog button listener, ignoring which button or
 * dialog fired.
 */
package app.ui.dialog4;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements DialogInterface.OnClickListener {
    public final Function0<Unit> callback;

    public CallbackClickListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Function0<Unit> function0 = this.callback;
        // With a null callback the click does nothing, so the dialog's default dismissal alone
        // takes effect.
        if (function0 != null) {
            function0.invoke();
        }
    }
}
