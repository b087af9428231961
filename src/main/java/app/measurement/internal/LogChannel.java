package app.measurement.internal;

/**
 * Logs a message with up to three arguments at one level.
 */
public interface LogChannel {
    void log(String message);

    void log(String message, Object arg);

    void log(String message, Object arg1, Object arg2);

    void log(String message, Object arg1, Object arg2, Object arg3);
}
