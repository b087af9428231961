/*
 * Handles a click on the popup's confirm button: it runs the popup's onConfirm callback when one
 * is set, then dismisses the popup, which also restores the activity window's full opacity.
 */
package app.bag;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PopupPrimaryClickListener implements View.OnClickListener {
    public final GiftPackPopup popup;

    @Override
    public final void onClick(View view) {
        GiftPackPopup popup = this.popup;
        Intrinsics.checkNotNullParameter(popup, "this$0");
        Function0<Unit> onConfirm = popup.onConfirm;
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        popup.dismiss();
    }

    public PopupPrimaryClickListener(GiftPackPopup popup) {
        this.popup = popup;
    }
}
