package app.measurement.internal;

import android.os.Bundle;

/**
 * The app's side of measurement: logs events through the dispatcher and applies consent.
 */
public final class AppMeasurementContext extends InitializableComponent2 {
    public final EventCallback eventCallback = new ErrorEventListener(this);

    public AppMeasurementContext(MeasurementManager measurementManager) {
        super(measurementManager);
    }

    @Override
    public final boolean canInitialize() {
        return false;
    }

    public final void logEvent(String origin, String name, Bundle params) {
        logEvent(origin, name, measurementApp.clock.currentTimeMillis(), params);
    }

    /** On the worker: sends the event with the app's metadata. */
    public final void logEvent(String origin, String name, long timestamp, Bundle params) {
        start();
        EventParcel event = new EventParcel(name, new EventParams(params == null ? new Bundle() : new Bundle(params)), origin, timestamp);
        EventDispatcher dispatcher = measurementApp.getEventDispatcher();
        dispatcher.enqueue(new EventSendTask2(dispatcher, dispatcher.buildMetadata(false), false, event, name));
    }

    public final void handle(EventRecord record) {
        logEvent(record.origin, record.name, record.timestamp, record.params);
    }

    /**
     * Stores the consent of the bundle (source tells who gave it, time when) combined with the
     * stored one, and sends it to the service.
     */
    public final void applyConsent(Bundle bundle, int source, long time) {
        start();
        SessionStorage storage = measurementApp.getSessionStorage();
        ConsentSettings settings = ConsentSettings.fromBundle(bundle).intersect(storage.getConsentSettings());
        storage.setConsentSettings(settings);
        measurementApp.getLogger().verbose.log("Setting consent, source, time", settings, source, time);
        EventDispatcher dispatcher = measurementApp.getEventDispatcher();
        dispatcher.enqueue(new SendConsentSettingsRunnable(dispatcher, dispatcher.buildMetadata(false)));
    }
}
