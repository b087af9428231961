/*
 * Thread.UncaughtExceptionHandler that writes an uncaught throwable to the measurement manager's
 * error log. The log entry is tagged with the name given at construction, not the failing thread's
 * own name. The method is synchronized, so one handler instance logs concurrent failures one at a
 * time.
 */
package app.measurement.internal;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final ExceptionReporter owner;
    public final String threadName;

    public UncaughtExceptionLogger(ExceptionReporter exceptionReporter, String threadName) {
        this.owner = exceptionReporter;
        this.threadName = threadName;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        this.owner.measurementApp.getLogger().errorLog.logWithArg(this.threadName, th);
    }
}
