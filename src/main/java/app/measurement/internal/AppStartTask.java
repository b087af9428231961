package app.measurement.internal;

/**
 * Records that an app started collecting: keeps its metadata and the session start time.
 */
public final class AppStartTask implements Runnable {
    public final QueryHost host;
    public final AppMetadata2 metadata;

    public AppStartTask(QueryHost host, AppMetadata2 metadata) {
        this.host = host;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        host.engine.registerApp(metadata);
        host.engine.getAppRecord(metadata).setSessionStartTime(host.engine.clock().currentTimeMillis());
    }
}
