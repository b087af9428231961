/*
 * Defers one Logger.log call with a fixed event, type and version, so the write can be handed to
 * an executor and happen on that executor's thread.
 */
package app.ml.base.internal.telemetry.logging;

/**
 * Logs one event when run, on the thread that runs it.
 */
public final class LogTask implements Runnable {
    public final Logger logger;
    public final LogEventWrapper event;
    public final EventType eventType;
    public final String version;

    public LogTask(Logger logger, LogEventWrapper event, EventType eventType, String version) {
        this.logger = logger;
        this.event = event;
        this.eventType = eventType;
        this.version = version;
    }

    @Override
    public void run() {
        logger.log(event, eventType, version);
    }
}
