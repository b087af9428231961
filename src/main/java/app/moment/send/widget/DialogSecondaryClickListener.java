/*
 * Handler for MediaPickDialog's secondary choice, ordered like the primary one: dismiss first,
 * then invoke secondaryAction if it is set. The field is read on each click, so reassigning it
 * later takes effect.
 */
package app.moment.send.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogSecondaryClickListener implements View.OnClickListener {
    public final MediaPickDialog dialog;

    public DialogSecondaryClickListener(MediaPickDialog mediaPickDialog) {
        this.dialog = mediaPickDialog;
    }

    @Override
    public final void onClick(View view) {
        MediaPickDialog dialog = this.dialog;
        dialog.dismiss();
        Function0<Unit> secondaryAction = dialog.secondaryAction;
        if (secondaryAction != null) {
            secondaryAction.invoke();
        }
    }
}
