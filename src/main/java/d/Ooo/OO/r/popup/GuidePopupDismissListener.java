/*
 * Runs whenever an AgoreGuideSimplePopup closes, by a tap or otherwise, and writes true to its
 * guide preference, using the popup's static property metadata at index 0 as the delegate
 * reference.
 */
package d.Ooo.OO.r.popup;

import android.widget.PopupWindow;

public final class GuidePopupDismissListener implements PopupWindow.OnDismissListener {
    public final AgoreGuideSimplePopup popup;

    public GuidePopupDismissListener(AgoreGuideSimplePopup agoreGuideSimplePopup) {
        this.popup = agoreGuideSimplePopup;
    }

    @Override
    public final void onDismiss() {
        AgoreGuideSimplePopup agoreGuideSimplePopup = this.popup;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(agoreGuideSimplePopup, "this$0");
        agoreGuideSimplePopup.guiderPreference.setValue(AgoreGuideSimplePopup.propertyDelegates[0], Boolean.TRUE);
    }
}
