package app.moment.util;

/**
 * One-line debug log about an object: the line goes to logcat tagged with the object's simple
 * class name.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(Object owner, String msg) {
        String tag = owner == null ? "null" : owner.getClass().getSimpleName();
        app.util.LogUtil.d(tag, msg == null ? "" : msg);
    }
}
