package app.ml.base.internal.telemetry.logging;

/**
 * A built log event: its payload and its type code.
 */
public final class LogEventWrapper {
    public final ImageEvent imageEvent;
    public final int code;

    public LogEventWrapper(LogEventBuilder builder, int code) {
        this.imageEvent = builder.imageEvent;
        this.code = code;
    }
}
