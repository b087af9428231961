package app.res;

import com.funme.lite.R;

/**
 * Styles shared by the app's dialogs.
 */
public final class StyleRes {
    public static final int DefaultDialogTheme = R.style.DefaultDialogTheme;

    private StyleRes() {
    }
}
