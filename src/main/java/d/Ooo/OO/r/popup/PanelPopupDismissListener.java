/*
 * On dismissal of a RelationshipGuiderPopup, writes true to its showPreference first, then runs
 * its optional dismissCallback.
 */
package d.Ooo.OO.r.popup;

import android.widget.PopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PanelPopupDismissListener implements PopupWindow.OnDismissListener {
    public final RelationshipGuiderPopup popup;

    public PanelPopupDismissListener(RelationshipGuiderPopup relationshipGuiderPopup) {
        this.popup = relationshipGuiderPopup;
    }

    @Override
    public final void onDismiss() {
        RelationshipGuiderPopup relationshipGuiderPopup = this.popup;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(relationshipGuiderPopup, "this$0");
        // The flag is stored before the callback runs, so code in the callback that reads the
        // preference already sees true.
        relationshipGuiderPopup.showPreference.setValue(RelationshipGuiderPopup.delegates[0], Boolean.TRUE);
        Function0<Unit> dismissCallback = relationshipGuiderPopup.dismissCallback;
        // A null dismissCallback is simply skipped; the flag has already been written either way.
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
    }
}
