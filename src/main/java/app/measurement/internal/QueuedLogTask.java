package app.measurement.internal;

/**
 * Stores one warning or error, redacted, as the last error in the engine's storage.
 */
public final class QueuedLogTask implements Runnable {
    public final AnalyticsLogger logger;
    public final int level;
    public final String message;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public QueuedLogTask(AnalyticsLogger logger, int level, String message, Object arg1, Object arg2, Object arg3) {
        this.logger = logger;
        this.level = level;
        this.message = message;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        SessionStorage storage = logger.measurementApp.getStorage();
        if (!storage.isInitialized()) {
            logger.logMessage(6, false, true, "Storage not initialized. Not storing error/warn", null, null, null);
            return;
        }
        storage.lastError.setValue(level + ":" + AnalyticsLogger.formatMessage(true, message, arg1, arg2, arg3));
    }
}
