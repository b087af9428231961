package app.main.core.util.common;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

/**
 * The app's strings, read through the application context.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return BaseApplication.Companion.getAppContext().getString(resId);
    }
}
