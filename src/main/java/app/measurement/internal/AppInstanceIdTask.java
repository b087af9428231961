/*
 * Runs the app instance id request against the dispatcher's current service, logs failures through
 * the app's error logger, and sends the outcome to callback via getUtils().sendString.
 */
package app.measurement.internal;

import android.os.RemoteException;

import app.measurement.common.ResultCallback;

/**
 * Asks the service for the app instance id and always answers the callback, with null on failure.
 */
public final class AppInstanceIdTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final AppMetadata2 metadata;
    public final ResultCallback callback;

    public AppInstanceIdTask(EventDispatcher dispatcher, AppMetadata2 metadata, ResultCallback callback) {
        this.dispatcher = dispatcher;
        this.metadata = metadata;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String appInstanceId = null;
        try {
            MeasurementServiceInterface service = dispatcher.service;
            // Returning from this branch still runs the finally block, so the callback receives
            // null.
            if (service == null) {
                dispatcher.measurementApp.getLogger().error.log("Failed to get app instance id");
                return;
            }
            appInstanceId = service.getAppInstanceId(metadata);
            // Reached only after a successful call, not when the service is missing or throws. A
            // RuntimeException is not caught, but the finally block still answers the callback
            // before it propagates.
            dispatcher.markActive();
        } catch (RemoteException e) {
            dispatcher.measurementApp.getLogger().error.log("Failed to get app instance id", e);
        } finally {
            dispatcher.measurementApp.getUtils().sendString(callback, appInstanceId);
        }
    }
}
