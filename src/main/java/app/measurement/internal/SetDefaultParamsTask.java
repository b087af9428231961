package app.measurement.internal;

import android.os.Bundle;

/**
 * Stores an app's default event parameters on the worker thread; empty ones remove them.
 */
public final class SetDefaultParamsTask implements Runnable {
    public final QueryHost host;
    public final String appId;
    public final Bundle params;

    public SetDefaultParamsTask(QueryHost host, String appId, Bundle params) {
        this.host = host;
        this.appId = appId;
        this.params = params;
    }

    @Override
    public final void run() {
        host.engine.setDefaultParameters(appId, params);
    }
}
