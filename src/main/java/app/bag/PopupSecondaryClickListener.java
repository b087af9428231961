/*
 * Handles a click on the popup's cancel button by running onCancel when set and then dismissing;
 * the callback runs first, so it sees the popup still showing and the activity still dimmed.
 */
package app.bag;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PopupSecondaryClickListener implements View.OnClickListener {
    public final GiftPackPopup popup;

    @Override
    public final void onClick(View view) {
        GiftPackPopup popup = this.popup;
        Intrinsics.checkNotNullParameter(popup, "this$0");
        Function0<Unit> onCancel = popup.onCancel;
        if (onCancel != null) {
            onCancel.invoke();
        }
        popup.dismiss();
    }

    public PopupSecondaryClickListener(GiftPackPopup popup) {
        this.popup = popup;
    }
}
