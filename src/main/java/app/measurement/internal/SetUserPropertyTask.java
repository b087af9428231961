package app.measurement.internal;

/**
 * Sets (or, with a null value, clears) one user property of an app on the worker thread.
 */
public final class SetUserPropertyTask implements Runnable {
    public final QueryHost host;
    public final UserAttribute attribute;
    public final AppMetadata2 metadata;

    public SetUserPropertyTask(QueryHost host, UserAttribute attribute, AppMetadata2 metadata) {
        this.host = host;
        this.attribute = attribute;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        host.engine.setUserProperty(attribute, metadata);
    }
}
