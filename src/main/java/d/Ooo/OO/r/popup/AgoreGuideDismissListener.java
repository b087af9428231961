/*
 * Runs whenever an AgoreGuidePopup closes, by any route, and writes true to its guide preference,
 * using the popup's static property metadata at index 0.
 */
package d.Ooo.OO.r.popup;

import android.widget.PopupWindow;

public final class AgoreGuideDismissListener implements PopupWindow.OnDismissListener {
    public final AgoreGuidePopup popup;

    public AgoreGuideDismissListener(AgoreGuidePopup agoreGuidePopup) {
        this.popup = agoreGuidePopup;
    }

    @Override
    public final void onDismiss() {
        AgoreGuidePopup agoreGuidePopup = this.popup;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(agoreGuidePopup, "this$0");
        agoreGuidePopup.guiderPreference.setValue(AgoreGuidePopup.propertyDelegates[0], Boolean.TRUE);
    }
}
