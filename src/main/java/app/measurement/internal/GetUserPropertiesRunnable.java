/*
 * Runnable that starts a user-property query on the dispatcher's worker. It captures the callback,
 * appId, origin and includeAll when it is built. When run, it checks the thread and
 * initialization, builds app metadata, and queues a UserPropertiesFetcher that carries all of
 * these and answers through the callback.
 */
package app.measurement.internal;

import app.measurement.internal.AppMeasurementDynamiteService;

import app.measurement.common.ResultCallback;

public final class GetUserPropertiesRunnable implements Runnable {
    /**
     * The service that is issuing the call.
     */
    public final AppMeasurementDynamiteService service;
    /**
     * The callback to run upon retrieving the user properties.
     */
    public final ResultCallback listener;
    public final String appId;
    public final String origin;
    /**
     * Passed unchanged to UserPropertiesFetcher, together with appId and origin.
     */
    public final boolean includeAll;

    public GetUserPropertiesRunnable(
            AppMeasurementDynamiteService service,
            ResultCallback callback,
            String appId,
            String origin,
            boolean includeAll) {
        this.service = service;
        this.listener = callback;
        this.appId = appId;
        this.origin = origin;
        this.includeAll = includeAll;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.service.o.getDispatcher();
        ResultCallback callback = this.listener;
        String appId = this.appId;
        String origin = this.origin;
        boolean includeAll = this.includeAll;
        // The steps run in the same order as in GetAppInstanceIdRunnable: worker and
        // initialization checks, then metadata, then the fetcher is queued. The result reaches the
        // callback only through that fetcher.
        dispatcher.assertOnWorker();
        dispatcher.assertInitialized();
        AppMetadata2 metadata = dispatcher.buildAppMetadata(false);
        dispatcher.enqueue(new UserPropertiesFetcher(
                dispatcher,
                appId,
                origin,
                metadata,
                includeAll,
                callback
        ));
    }
}
