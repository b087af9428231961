/*
 * OK handler for MediaPickDialog. It dismisses the dialog and then invokes okAction when one has
 * been assigned, reading the field at click time rather than at construction.
 */
package app.moment.send.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogOkClickListener implements View.OnClickListener {
    public final MediaPickDialog dialog;

    public DialogOkClickListener(MediaPickDialog mediaPickDialog) {
        this.dialog = mediaPickDialog;
    }

    @Override
    public final void onClick(View view) {
        MediaPickDialog dialog = this.dialog;
        dialog.dismiss();
        Function0<Unit> okAction = dialog.okAction;
        if (okAction != null) {
            okAction.invoke();
        }
    }
}
