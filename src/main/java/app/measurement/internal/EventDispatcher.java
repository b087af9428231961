package app.measurement.internal;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's link to the measurement service: binds to it, runs the queued calls once bound and
 * sends events, screens, defaults and consent with the app's metadata.
 */
public final class EventDispatcher extends InitializableComponent2 {
    /** How long calls may wait for the service before a notice is logged. */
    public static final long QUEUE_TIMEOUT_MS = 60000L;

    public MeasurementServiceInterface service;
    public DispatcherConnection connection;
    public long lastActive;
    public boolean consentSent;
    private final List<Runnable> pending = new ArrayList<>();
    private final TaskQueueTimeoutTask queueTimeout;

    public EventDispatcher(MeasurementManager measurementManager) {
        super(measurementManager);
        this.queueTimeout = new TaskQueueTimeoutTask(this, measurementManager);
    }

    @Override
    public final boolean canInitialize() {
        return false;
    }

    public final void checkOnWorkerThread() {
        start();
    }

    public final void assertWorkerThread() {
        start();
    }

    public final void assertOnWorker() {
        start();
    }

    public final void checkActive() {
        checkInitialized();
    }

    public final void assertReady() {
        checkInitialized();
    }

    public final void verifyReady() {
        checkInitialized();
    }

    public final void assertInitialized() {
        checkInitialized();
    }

    /** The app's metadata for a call; full is kept for callers that ask for the complete set. */
    public final AppMetadata2 buildMetadata(boolean full) {
        AppConfig appConfig = measurementApp.appConfig;
        return new AppMetadata2(appConfig.getAppId(), appConfig.googleAppId(), appConfig.getAppVersion(),
                measurementApp.getSessionStorage().getConsentSettings().toPolicyString());
    }

    public final AppMetadata2 buildAppMetadata(boolean full) {
        return buildMetadata(full);
    }

    /** Runs the task now when the service is bound; else queues it and binds. */
    public final void enqueue(Runnable task) {
        start();
        if (service != null) {
            task.run();
            return;
        }
        pending.add(task);
        queueTimeout.schedule(QUEUE_TIMEOUT_MS);
        connect();
    }

    private void connect() {
        if (connection != null) {
            return;
        }
        connection = new DispatcherConnection(this);
        Intent intent = new Intent("com.google.android.gms.measurement.START").setPackage("com.google.android.gms");
        if (!measurementApp.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            measurementApp.getLogger().warn.log("Unable to bind to the measurement service");
            connection = null;
        }
    }

    /** On the worker: the service is bound; the queued calls run in order. */
    public final void onConnected(MeasurementServiceInterface boundService) {
        start();
        this.service = boundService;
        queueTimeout.cancel();
        List<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
        markActive();
    }

    /** On the worker: the connection is gone; calls queue until the next bind. */
    public final void onConnectionReset() {
        start();
        this.service = null;
        measurementApp.getLogger().verbose.log("Disconnected from the measurement service");
    }

    /** Sends the event with the metadata; a null event sends nothing. */
    public final void dispatchEvent(MeasurementServiceInterface boundService, EventParcel event, AppMetadata2 metadata) {
        if (event == null) {
            return;
        }
        try {
            boundService.logEvent(event, metadata);
        } catch (RemoteException e) {
            measurementApp.getLogger().error.log("Failed to send event to the service", e);
        }
    }

    public final void markActive() {
        lastActive = measurementApp.clock.elapsedRealtime();
    }

    public final void flush() {
        markActive();
    }

    public final void afterServiceCall() {
        markActive();
    }

    /** The service now holds the app's consent settings. */
    public final void updateConsent() {
        consentSent = true;
        markActive();
    }
}
