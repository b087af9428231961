/*
 * looks up stored items by app id, event name and origin through the host coordinator's
 * EventQuery, first making sure the coordinator is initialized so the query object is ready.
 */
package app.measurement.internal;

import java.util.concurrent.Callable;

public final class EventQueryTask implements Callable {
    public final QueryHost host;
    public final String origin;
    public final String appId;
    public final String eventName;

    public EventQueryTask(QueryHost queryHost, String appId, String eventName, String origin) {
        this.host = queryHost;
        this.appId = appId;
        this.eventName = eventName;
        this.origin = origin;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // initialization has to come before commentClickCallback is read.
        this.host.coordinator.ensureInitialized();
        EventQuery eventQuery = this.host.coordinator.commentClickCallback;
        ArgumentChecks.ensureReady(eventQuery);
        return eventQuery.find(this.appId, this.eventName, this.origin);
    }
}
