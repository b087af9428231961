package app.ui.dialog3;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the confirm callback, then dismisses the dialog if it is set to do so.
public final class SingleButtonClickListener implements View.OnClickListener {

    public final SingleButtonDialog dialog;

    public SingleButtonClickListener(SingleButtonDialog singleButtonDialog) {
        this.dialog = singleButtonDialog;
    }

    @Override
    public final void onClick(View view) {
        SingleButtonDialog singleButtonDialog = this.dialog;
        // The callback runs first, so it still sees the dialog open.
        Function0<Unit> function0 = singleButtonDialog.confirmCallback;
        if (function0 != null) {
            function0.invoke();
        }
        // When dismissOnConfirm is false, the dialog stays open after the callback.
        if (singleButtonDialog.dismissOnConfirm) {
            singleButtonDialog.dismiss();
        }
    }
}
