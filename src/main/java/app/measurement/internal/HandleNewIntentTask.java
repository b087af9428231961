/*
 * Pushes one app's default event parameters to the bound measurement service. Without a service,
 * or on a RemoteException, it logs an error and drops the parameters with no retry.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Sends the app's default event parameters to the service.
 */
public final class HandleNewIntentTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final AppMetadata2 metadata;
    public final Bundle params;

    public HandleNewIntentTask(EventDispatcher dispatcher, AppMetadata2 metadata, Bundle params) {
        this.dispatcher = dispatcher;
        this.metadata = metadata;
        this.params = params;
    }

    @Override
    public final void run() {
        // The service is read once into a local, so the null check and the call use the same
        // reference.
        MeasurementServiceInterface service = dispatcher.service;
        if (service == null) {
            dispatcher.measurementApp.getLogger().error.log("Failed to send default event parameters to service");
            return;
        }
        try {
            service.setDefaultEventParameters(params, metadata);
            // Reached only when the remote call did not throw.
            dispatcher.markActive();
        } catch (RemoteException e) {
            dispatcher.measurementApp.getLogger().error.log("Failed to send default event parameters to service", e);
        }
    }
}
