package app.ml.base.internal.telemetry.logging;

/**
 * Payload of a log event under construction.
 */
public final class LogEventBuilder {
    public ImageEvent imageEvent;
}
