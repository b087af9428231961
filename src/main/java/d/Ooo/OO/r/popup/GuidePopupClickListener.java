/*
 * Dismisses the held AgoreGuideSimplePopup on any click; that popup attaches it to its background
 * layout, so the dismissal then runs GuidePopupDismissListener.
 */
package d.Ooo.OO.r.popup;

import android.view.View;

public final class GuidePopupClickListener implements View.OnClickListener {
    public final AgoreGuideSimplePopup popup;

    public GuidePopupClickListener(AgoreGuideSimplePopup agoreGuideSimplePopup) {
        this.popup = agoreGuideSimplePopup;
    }

    @Override
    public final void onClick(View view) {
        AgoreGuideSimplePopup agoreGuideSimplePopup = this.popup;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(agoreGuideSimplePopup, "this$0");
        agoreGuideSimplePopup.dismiss();
    }
}
