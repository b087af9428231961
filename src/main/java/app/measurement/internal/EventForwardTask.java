/*
 * hands one stored EventRecord to the service's event handler when run, so whatever executor runs
 * this Runnable decides the thread the handling happens on.
 */
package app.measurement.internal;

import app.measurement.internal.AppMeasurementDynamiteService;

public final class EventForwardTask implements Runnable {
    public final EventRecord event;
    public final AppMeasurementDynamiteService service;

    public EventForwardTask(AppMeasurementDynamiteService appMeasurementDynamiteService, EventRecord eventRecord) {
        this.service = appMeasurementDynamiteService;
        this.event = eventRecord;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.o.eventHandler().handle(this.event);
    }
}
