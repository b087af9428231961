/*
 * Each time a HeartbeatPopup is dismissed, calls clear() on its svgaView, so the animation view is
 * reset after every close.
 */
package app.filter.listener;

import android.widget.PopupWindow;

// 弹窗关闭时清理动画
public final class HeartbeatDismissListener implements PopupWindow.OnDismissListener {
    public final HeartbeatPopup popup;



    @Override
    public final void onDismiss() {
        HeartbeatPopup pop = this.popup;
        pop.svgaView.clear();
    }

    public HeartbeatDismissListener(HeartbeatPopup popup) {
        super();
        this.popup = popup;
    }
}
