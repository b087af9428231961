/*
 * Republishes dialog view ids from ViewIds as constants of this package, so common dialog code can
 * read them here.
 */
package app.common.res;

import app.res2.ViewIds;

/**
 * View ids of the common dialogs' layouts.
 */
public final class IdRes {
    public static final int btn_ok = ViewIds.btn_ok;
    public static final int btn_cancel = ViewIds.btn_cancel;
    public static final int tv_message = ViewIds.tv_message;
    public static final int tv_title = ViewIds.tv_title;
    public static final int tv_ok = ViewIds.tv_ok;

    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private IdRes() {
    }
}
