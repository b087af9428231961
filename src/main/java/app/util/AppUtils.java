package app.util;

/**
 * Java entry points for the app's string and log helpers; a null tag falls back to the class name
 * of obj.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getString(int resId) {
        return ViewExtKt.getAppString(resId);
    }

    public static void logInfo(Object obj, String tag, String msg) {
        ViewExtKt.logInfoTaggedFor(obj, tag, msg);
    }

    public static void logError(Object obj, String tag, String msg) {
        LogUtil.e(tag != null ? tag : obj.getClass().getSimpleName(), msg != null ? msg : "");
    }
}
