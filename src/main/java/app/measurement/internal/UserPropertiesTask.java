package app.measurement.internal;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads all stored user properties of one app on the worker thread.
 */
public final class UserPropertiesTask implements Callable<List<RawUserProperty>> {
    public final QueryHost host;
    public final String appId;

    public UserPropertiesTask(QueryHost host, String appId) {
        this.host = host;
        this.appId = appId;
    }

    @Override
    public final List<RawUserProperty> call() {
        host.engine.verifyOnWorker();
        return host.engine.commentClickCallback.getUserProperties(appId);
    }
}
