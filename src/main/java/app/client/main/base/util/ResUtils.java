package app.client.main.base.util;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

/**
 * Reads the app's resources with the application context.
 */
public final class ResUtils {
    private ResUtils() {
    }

    public static String getAppString(int id) {
        return BaseApplication.Companion.getAppContext().getString(id);
    }
}
