package app.core.main.common.util;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

/**
 * The app's strings, read through the application context.
 */
public final class ResUtils {
    private ResUtils() {
    }

    public static String getString(int resId) {
        return BaseApplication.Companion.getAppContext().getString(resId);
    }
}
