/*
 * Runs on the engine's scheduler to fetch one app's user properties from the bound service, then
 * wakes the thread waiting for them. The waiter and this task share the AtomicReference both as
 * the result slot and as the monitor for wait and notify.
 */
package app.measurement.internal;

import android.os.RemoteException;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks the service for the user properties of one app and fills the reference a caller waits on;
 * the list is empty when the service can't answer.
 */
public final class FetchDispatchTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final AtomicReference result;
    public final String key;
    public final String origin;
    public final AppMetadata2 metadata;
    public final boolean includeInternal;

    public FetchDispatchTask(EventDispatcher dispatcher, AtomicReference result, String key, String origin, AppMetadata2 metadata, boolean includeInternal) {
        this.dispatcher = dispatcher;
        this.result = result;
        this.key = key;
        this.origin = origin;
        this.metadata = metadata;
        this.includeInternal = includeInternal;
    }

    @Override
    public final void run() {
        // Holding the reference's monitor is what allows the notify in finally to run.
        synchronized (result) {
            try {
                MeasurementServiceInterface service = dispatcher.service;
                // Without a bound service the answer is an empty list, not null.
                if (service == null) {
                    dispatcher.measurementApp.getLogger().error.log("Failed to get user properties; not connected to service", key, origin);
                    result.set(Collections.emptyList());
                    return;
                }
                result.set(service.getUserPropertiesByApp(key, origin, includeInternal, metadata));
                // Marks the dispatcher active only after a remote call that returned.
                dispatcher.markActive();
            } catch (RemoteException e) {
                dispatcher.measurementApp.getLogger().error.log("Failed to get user properties; remote exception", key, e);
                result.set(Collections.emptyList());
            } finally {
                // Runs on every path, including the early return, so a waiter is woken even when
                // the result is the empty fallback.
                result.notify();
            }
        }
    }
}
