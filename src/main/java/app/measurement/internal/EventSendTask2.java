/*
 * Runs on a task runner and passes one event to the dispatcher's bound measurement service, then
 * flushes the dispatcher; when no service is bound, it logs an error and drops the event.
 */
package app.measurement.internal;

import java.util.Objects;

public final class EventSendTask2 implements Runnable {
    public final AppMetadata2 event;
    public final boolean includeParams;
    public final EventParcel params;
    public final EventDispatcher dispatcher;

    public EventSendTask2(EventDispatcher eventDispatcher, AppMetadata2 appMetadata2, boolean includeParams, EventParcel eventParcel, String text) {
        this.dispatcher = eventDispatcher;
        this.event = appMetadata2;
        this.includeParams = includeParams;
        this.params = eventParcel;
    }

    @Override
    public final void run() {
        EventDispatcher eventDispatcher = dispatcher;
        // The service is read once into a local, so the null check and the dispatch use the same
        // reference.
        MeasurementServiceInterface measurementService = eventDispatcher.service;
        if (measurementService == null) {
            eventDispatcher.measurementApp.getLogger().error.log("Discarding data. Failed to send event to service");
            return;
        }
        Objects.requireNonNull(event, "null reference");
        dispatcher.dispatchEvent(measurementService, includeParams ? null : params, event);
        dispatcher.flush();
    }
}
