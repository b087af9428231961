package app.measurement.internal;

/**
 * Stores one event of an app on the worker thread.
 */
public final class EventLogTask implements Runnable {
    public final QueryHost host;
    public final EventParcel event;
    public final AppMetadata2 metadata;

    public EventLogTask(QueryHost host, EventParcel event, AppMetadata2 metadata) {
        this.host = host;
        this.event = event;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        host.engine.logEvent(event, metadata);
    }
}
