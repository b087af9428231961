package app.util;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/*
 * Logging is disabled; the methods only check their arguments.
 */
public final class Logger2 {
    /**
     * Wraps LogFileSupplier. Whenever that runs, FileCache.rootDir must already be set, or the log
     * path starts with "null".
     */
    public static final Lazy<String> lazyLogFile = LazyKt.lazy(
            LogFileSupplier.instance);


    /**
     * Stays null. LogPrinter's methods are static, so calls through this field need no instance.
     */
    public static final LogPrinter companion = null;

    /**
     * The same printer under the name Kotlin callers use; it stays null as well.
     */
    public static final LogPrinter Companion = null;

    /**
     * The same printer under the name Java callers of an object use; it stays null as well.
     */
    public static final LogPrinter INSTANCE = null;



    public static final void logInfo(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    public static final void logError(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    // The other spellings callers use; each behaves as logInfo.
    public static final void log(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static final void d(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static final void i(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static final void info(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static final void logDebug(String tag, String msg) {
        logInfo(tag, msg);
    }

    /**
     * The type callers name the printer by ("Logger2.Companion x = Logger2.companion"); its
     * methods are static and behave as Logger2's own.
     */
    public static class Companion {

        public static void logInfo(String tag, String msg) {
            Logger2.logInfo(tag, msg);
        }

        public static void logError(String tag, String msg) {
            Logger2.logError(tag, msg);
        }

        public static void log(String tag, String msg) {
            Logger2.logInfo(tag, msg);
        }

        public static void d(String tag, String msg) {
            Logger2.logInfo(tag, msg);
        }
    }

    public static final class LogPrinter extends Companion {

        public static final void log(String tag, String msg) {
            logInfo(tag, msg);
        }

        public static final void d(String tag, String msg) {
            logInfo(tag, msg);
        }

        public static final void debug(String tag, String msg) {
            logInfo(tag, msg);
        }

        public static final void logInfo(String tag, String msg) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(msg, "msg");
            LogPrinter companion = Logger2.companion;
        }

        public static final void logError(String tag, String msg) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(msg, "msg");
            LogPrinter companion = Logger2.companion;
        }
    }
}
