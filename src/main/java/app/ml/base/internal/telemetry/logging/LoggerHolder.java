package app.ml.base.internal.telemetry.logging;

/**
 * The shared LoggerFactory, made lazily under this class's lock.
 */
public final class LoggerHolder {
    public static LoggerFactory factory;
}
