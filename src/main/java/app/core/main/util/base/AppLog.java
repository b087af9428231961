package app.core.main.util.base;

import android.util.Log;

/**
 * Info lines to logcat under a topic tag; LogPrinter offers the same call.
 */
public final class AppLog {
    public static final LogPrinter Companion = new LogPrinter();

    private AppLog() {
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static final class LogPrinter {
        public static void logInfo(String tag, String msg) {
            Log.i(tag, msg);
        }
    }
}
