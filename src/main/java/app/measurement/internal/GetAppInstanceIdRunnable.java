/*
 * Runnable that starts an app instance ID lookup on the dispatcher's worker. It gets the service's
 * EventDispatcher, checks the thread and initialization, builds app metadata, and queues an
 * AppInstanceIdTask that later reports to the callback.
 */
package app.measurement.internal;

import app.measurement.internal.AppMeasurementDynamiteService;

import app.measurement.common.ResultCallback;

public final class GetAppInstanceIdRunnable implements Runnable {
    /**
     * The service that is issuing the call.
     */
    public final AppMeasurementDynamiteService service;
    /**
     * The callback to run upon retrieving the instance ID.
     */
    public final ResultCallback listener;

    public GetAppInstanceIdRunnable(AppMeasurementDynamiteService service, ResultCallback callback) {
        this.service = service;
        this.listener = callback;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.service.o.getDispatcher();
        ResultCallback callback = this.listener;
        // Both checks must pass before buildAppMetadata runs. run itself never calls the callback;
        // only the queued task answers it.
        dispatcher.assertOnWorker();
        dispatcher.assertInitialized();
        AppMetadata2 metadata = dispatcher.buildAppMetadata(false);
        dispatcher.enqueue(new AppInstanceIdTask(
                dispatcher,
                metadata,
                callback
        ));
    }
}
