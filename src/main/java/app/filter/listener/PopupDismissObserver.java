/*
 * Observer of a Boolean. When the value is false, it dismisses the fragment's actionPopup and
 * locationPopup, each only if it is currently showing. A true value leaves both popups as they
 * are.
 */
package app.filter.listener;

import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

//关闭弹出的两个小框
public final class PopupDismissObserver implements Observer {
    public final RecommendFragment fragment;

    @Override
    public final void onChanged(Object st) {
        RecommendFragment frag = this.fragment;
        if (!((Boolean) st).booleanValue()) {
            PopupWindow pop = frag.actionPopup;
            // Both a null check and isShowing are required before dismiss. A null field is
            // skipped, for example locationPopup after LocationPopupDismissListener has cleared
            // it.
            if (pop != null && pop.isShowing()) {
                PopupWindow pop1 = frag.actionPopup;
                if (pop1 != null) {
                    pop1.dismiss();
                }
            }
            PopupWindow pop2 = frag.locationPopup;
            if (pop2 != null && pop2.isShowing()) {
                PopupWindow pop3 = frag.locationPopup;
                if (pop3 != null) {
                    pop3.dismiss();
                }
            }
        }
    }

    public PopupDismissObserver(RecommendFragment frag2) {
        super();
        this.fragment = frag2;
    }
}
