/*
 * runs on the event dispatcher's worker thread to bundle one event for a receiver: when Play
 * services is unavailable or too old it logs a warning and hands the receiver an empty byte array,
 * otherwise it queues an EventSendTask carrying the event, app id and receiver.
 */
package app.measurement.internal;

import app.measurement.internal.AppMeasurementDynamiteService;

import java.util.Objects;

import app.common.PlayServicesAvailability;
import app.measurement.client.BundleReceiver;

public final class BundleDataTask implements Runnable {
    public final BundleReceiver callback;
    public final EventParcel event;
    public final String appId;
    public final AppMeasurementDynamiteService service;

    public BundleDataTask(AppMeasurementDynamiteService appMeasurementDynamiteService, BundleReceiver bundleReceiver, EventParcel eventParcel, String appId) {
        this.service = appMeasurementDynamiteService;
        this.callback = bundleReceiver;
        this.event = eventParcel;
        this.appId = appId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventDispatcher dispatcher = this.service.o.eventDispatcher();
        BundleReceiver receiver = this.callback;
        EventParcel eventParcel = this.event;
        String appId = this.appId;
        dispatcher.checkOnWorkerThread();
        dispatcher.checkActive();
        ComponentDelegate delegate = dispatcher.measurementApp.componentDelegate();
        Objects.requireNonNull(delegate);
        // 12451000 is the minimum Play services version required
        if (PlayServicesAvailability.INSTANCE.checkAvailability(delegate.measurementApp.context, 12451000) != 0) {
            dispatcher.measurementApp.logger().warn.log("Not bundling data. Service unavailable or out of date");
            // the receiver gets an empty array rather than no reply, so it is answered on both
            // branches.
            dispatcher.measurementApp.componentDelegate().sendBytes(receiver, new byte[0]);
        } else {
            // the send itself is deferred to a further queued task rather than done inline here.
            dispatcher.enqueue(new EventSendTask(dispatcher, eventParcel, appId, receiver));
        }
    }
}
