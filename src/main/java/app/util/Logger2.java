package app.util;

import i.Lazy;
import i.LazyKt;
import i.u.oo.Intrinsics;

/*
 * Logging is disabled; the methods only check their arguments.
 */
public final class Logger2 {
    /**
     * Wraps LogFileSupplier. Whenever that runs, FileCache.rootDir must already be set, or the log
     * path starts with "null".
     */
    public static final Lazy<String> lazyLogFile = LazyKt.O(
            LogFileSupplier.instance);


    /**
     * Stays null. LogPrinter's methods are static, so calls through this field need no instance.
     */
    public static final LogPrinter companion = null;



    public static final void logInfo(String tag, String msg) {
        Intrinsics.ooO(tag, "tag");
        Intrinsics.ooO(msg, "msg");
    }

    public static final void logError(String tag, String msg) {
        Intrinsics.ooO(tag, "tag");
        Intrinsics.ooO(msg, "msg");
    }

    public static final class LogPrinter {

        public static final void logInfo(String tag, String msg) {
            Intrinsics.ooO(tag, "tag");
            Intrinsics.ooO(msg, "msg");
            LogPrinter companion = Logger2.companion;
        }

        public static final void logError(String tag, String msg) {
            Intrinsics.ooO(tag, "tag");
            Intrinsics.ooO(msg, "msg");
            LogPrinter companion = Logger2.companion;
        }
    }
}
