/*
 * Asks the measurement service for the serialized bytes of one event and always hands the outcome
 * to the callback. When no service is bound, or the remote call throws RemoteException, an error
 * is logged and the callback receives null.
 */
package app.measurement.internal;

import android.os.RemoteException;

import app.shared.measurement.BytesCallback;

public final class EventSendTask implements Runnable {
    public final EventDispatcher service;
    public final EventParcel event;
    public final BytesCallback callback;
    public final String eventName;

    public EventSendTask(EventDispatcher eventDispatcher, EventParcel eventParcel, String eventName, BytesCallback bytesCallback) {
        this.service = eventDispatcher;
        this.event = eventParcel;
        this.eventName = eventName;
        this.callback = bytesCallback;
    }

    @Override
    public final void run() {
        byte[] bytes = null;
        try {
            try {
                EventDispatcher dispatcher = this.service;
                MeasurementServiceInterface measurementService = dispatcher.service;
                if (measurementService == null) {
                    dispatcher.host.logger().error.log("Discarding data. Failed to send event to service to bundle");
                } else {
                    bytes = measurementService.getEventBytes(this.event, this.eventName);
                    // The dispatcher is marked active only after the remote call has returned.
                    this.service.markActive();
                }
            } catch (RemoteException e) {
                this.service.host.logger().error.logArg("Failed to send event to the service to bundle", e);
            }
        } finally {
            // This runs in finally, so the callback is answered on every path, even when another
            // exception escapes; bytes stays null unless getEventBytes returned.
            this.service.host.utils().deliverBytes(this.callback, bytes);
        }
    }
}
