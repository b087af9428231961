/*
 * Sets the fragment's locationPopup to null when that popup closes. PopupDismissObserver's later
 * checks then find no popup there to dismiss.
 */
package app.filter.listener;

import android.widget.PopupWindow;

// 弹窗关闭后清除引用
public final class LocationPopupDismissListener implements PopupWindow.OnDismissListener {
    public final RecommendFragment fragment;


    @Override
    public final void onDismiss() {
        RecommendFragment frag = this.fragment;
        frag.locationPopup = (GuidePopup) null;
    }

    public LocationPopupDismissListener(RecommendFragment frag) {
        super();
        this.fragment = frag;
    }
}
