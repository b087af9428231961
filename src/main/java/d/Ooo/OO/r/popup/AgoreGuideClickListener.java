/*
 * Dismisses the held AgoreGuidePopup on any click; AgoreGuidePopup attaches this listener to its
 * background layout, so tapping that layout closes the guide.
 */
package d.Ooo.OO.r.popup;

import android.view.View;

public final class AgoreGuideClickListener implements View.OnClickListener {
    public final AgoreGuidePopup popup;

    public AgoreGuideClickListener(AgoreGuidePopup agoreGuidePopup) {
        this.popup = agoreGuidePopup;
    }

    @Override
    public final void onClick(View view) {
        AgoreGuidePopup agoreGuidePopup = this.popup;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(agoreGuidePopup, "this$0");
        agoreGuidePopup.dismiss();
    }
}
