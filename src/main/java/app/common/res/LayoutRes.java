/*
 * Republishes three dialog layout ids from the app's R class under this package as constants.
 */
package app.common.res;

import com.funme.lite.R;

/**
 * Layouts of the common dialogs.
 */
public final class LayoutRes {
    public static final int dialog_common = R.layout.dialog_common;
    public static final int dialog_network_error = R.layout.dialog_network_error;
    public static final int dialog_single_common = R.layout.dialog_single_common;

    private LayoutRes() {
    }
}
