/*
 * Cancel handler for MediaPickDialog that dismisses the dialog first and then runs its
 * cancelAction, if set. A null action turns the click into a plain dismiss.
 */
package app.moment.send.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final MediaPickDialog dialog;

    public DialogCancelClickListener(MediaPickDialog mediaPickDialog) {
        this.dialog = mediaPickDialog;
    }

    @Override
    public final void onClick(View view) {
        MediaPickDialog dialog = this.dialog;
        dialog.dismiss();
        Function0<Unit> cancelAction = dialog.cancelAction;
        if (cancelAction != null) {
            cancelAction.invoke();
        }
    }
}
