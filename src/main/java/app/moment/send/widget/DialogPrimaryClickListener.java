/*
 * Handler for MediaPickDialog's primary choice. The dialog is dismissed before primaryAction runs,
 * and a null primaryAction leaves the click as a plain dismiss.
 */
package app.moment.send.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogPrimaryClickListener implements View.OnClickListener {
    public final MediaPickDialog dialog;

    public DialogPrimaryClickListener(MediaPickDialog mediaPickDialog) {
        this.dialog = mediaPickDialog;
    }

    @Override
    public final void onClick(View view) {
        MediaPickDialog dialog = this.dialog;
        dialog.dismiss();
        Function0<Unit> primaryAction = dialog.primaryAction;
        if (primaryAction != null) {
            primaryAction.invoke();
        }
    }
}
