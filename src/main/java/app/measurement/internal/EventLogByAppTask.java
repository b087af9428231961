package app.measurement.internal;

/**
 * Stores one event of an app named by id; an app that never sent its metadata is skipped.
 */
public final class EventLogByAppTask implements Runnable {
    public final QueryHost host;
    public final EventParcel event;
    public final String appId;

    public EventLogByAppTask(QueryHost host, EventParcel event, String appId) {
        this.host = host;
        this.event = event;
        this.appId = appId;
    }

    @Override
    public final void run() {
        AppMetadata2 metadata = host.engine.findMetadata(appId);
        if (metadata == null) {
            host.manager.getLogger().warn.log("Event dropped: no metadata for app", AnalyticsLogger.wrapRaw(appId));
            return;
        }
        host.engine.logEvent(event, metadata);
    }
}
