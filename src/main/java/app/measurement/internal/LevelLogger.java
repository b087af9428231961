/*
 * Binds an AnalyticsLogger to one level and two routing switches, then forwards each message with
 * up to three arguments. Every call, whichever overload or alias is used, ends in a single
 * logMessage call, with the arguments it was not given passed as null.
 */
package app.measurement.internal;

/**
 * Logs through its AnalyticsLogger at one android.util.Log level. skipLogcat keeps the message out
 * of logcat, skipQueue keeps it off the scheduler (see AnalyticsLogger.logMessage).
 */
public final class LevelLogger implements LogChannel {
    public final AnalyticsLogger logger;
    /**
     * An android.util.Log level constant, passed to logMessage unchanged.
     */
    public final int level;
    public final boolean skipLogcat;
    public final boolean skipQueue;

    public LevelLogger(AnalyticsLogger logger, int level, boolean skipLogcat, boolean skipQueue) {
        this.logger = logger;
        this.level = level;
        this.skipLogcat = skipLogcat;
        this.skipQueue = skipQueue;
    }

    @Override
    public final void log(String message) {
        // Null fills the three unused argument slots, so one logMessage signature serves all four
        // overloads.
        logger.logMessage(level, skipLogcat, skipQueue, message, null, null, null);
    }

    @Override
    public final void log(String message, Object arg) {
        logger.logMessage(level, skipLogcat, skipQueue, message, arg, null, null);
    }

    @Override
    public final void log(String message, Object arg1, Object arg2) {
        logger.logMessage(level, skipLogcat, skipQueue, message, arg1, arg2, null);
    }

    @Override
    public final void log(String message, Object arg1, Object arg2, Object arg3) {
        logger.logMessage(level, skipLogcat, skipQueue, message, arg1, arg2, arg3);
    }

    /**
     * logMessage through logWithArgs are aliases that call the matching log overload and add no
     * other behavior.
     */
    public final void logMessage(String message) {
        log(message);
    }

    public final void logArg(String message, Object arg) {
        log(message, arg);
    }

    public final void logWithArg(String message, Object arg) {
        log(message, arg);
    }

    public final void logWithValue(String message, Object arg) {
        log(message, arg);
    }

    public final void logArgs(String message, Object arg1, Object arg2) {
        log(message, arg1, arg2);
    }

    public final void logWithArgs(String message, Object arg1, Object arg2) {
        log(message, arg1, arg2);
    }
}
