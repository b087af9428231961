/*
 * Callable that asks the manager's commentClickCallback for user properties by appId, origin and
 * name, and returns that result as its value. It must be called on the manager's worker.
 */
package app.measurement.internal;

import java.util.concurrent.Callable;

public final class ServiceQueryCallable implements Callable {
    public final QueryHost service;
    public final String appId;
    public final String origin;
    public final String name;

    public ServiceQueryCallable(
            QueryHost runnable,
            String appId,
            String origin,
            String name) {
        this.service = runnable;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() throws Exception {
        // Fails unless called on the worker. The callback is then checked with
        // ServiceManager.checkNotNull before the query is made.
        service.manager.assertOnWorker();
        CommentClickCallback dispatcher = this.service.manager.commentClickCallback;
        ServiceManager.checkNotNull(dispatcher);
        return dispatcher.queryUserProperties(
                appId,
                origin,
                name
        );
    }
}
