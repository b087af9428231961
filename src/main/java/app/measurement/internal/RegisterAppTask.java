package app.measurement.internal;

/**
 * Keeps an app's latest metadata and record on the worker thread.
 */
public final class RegisterAppTask implements Runnable {
    public final QueryHost host;
    public final AppMetadata2 metadata;

    public RegisterAppTask(QueryHost host, AppMetadata2 metadata) {
        this.host = host;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        host.engine.registerApp(metadata);
    }
}
