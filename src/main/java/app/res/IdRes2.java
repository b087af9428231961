package app.res;

import app.res2.ViewIds;

/**
 * View ids looked up outside the layouts that declare them.
 */
public final class IdRes2 {
    public static final int btn_ok = ViewIds.btn_ok;
    public static final int btn_cancel = ViewIds.btn_cancel;
    public static final int tv_message = ViewIds.tv_message;
    public static final int ll_alert_bg = ViewIds.ll_alert_bg;
    public static final int statusbarutil_fake_status_bar_view = ViewIds.statusbarutil_fake_status_bar_view;

    private IdRes2() {
    }
}
