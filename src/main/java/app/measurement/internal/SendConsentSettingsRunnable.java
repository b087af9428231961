/*
 * Pushes consent settings from the EventDispatcher to its remote service by calling uploadBatches
 * with the stored metadata, then has the dispatcher update consent.
 */
package app.measurement.internal;

import android.os.RemoteException;

import java.util.Objects;

public final class SendConsentSettingsRunnable implements Runnable {
    /**
     * The EventDispatcher instance to use for executing the Runnable.
     */
    public final EventDispatcher measurement;
    /**
     * The consent setting configuration to send to the service
     */
    public final AppMetadata2 settings;

    public SendConsentSettingsRunnable(EventDispatcher eventDispatcher, AppMetadata2 metadata) {
        this.measurement = eventDispatcher;
        this.settings = metadata;
    }

    @Override
    public final void run() {
        EventDispatcher eventDispatcher = this.measurement;
        MeasurementServiceInterface dispatcher = eventDispatcher.service;
        // With no connected service, nothing is sent and updateConsent is not called; only an
        // error is logged.
        if (dispatcher == null) {
            AnalyticsLogger logger = eventDispatcher.measurementApp.getLogger();
            logger.error.log("Failed to send consent settings to service");
            return;
        }

        try {
            AppMetadata2 metadata = this.settings;
            // A null metadata throws NullPointerException, which the RemoteException catch below
            // does not handle.
            Objects.requireNonNull(metadata, "null reference");
            dispatcher.uploadBatches(metadata);
            eventDispatcher = this.measurement;
            // Runs only after uploadBatches returns without throwing, so a failed remote call
            // leaves consent un-updated.
            eventDispatcher.updateConsent();
        } catch (RemoteException e) {
            AnalyticsLogger logger = eventDispatcher.measurementApp.getLogger();
            logger.error.log("Failed to send consent settings to the service", e);
        }
    }
}
