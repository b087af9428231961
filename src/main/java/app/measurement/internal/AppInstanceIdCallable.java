/*
 * Returns the app instance id stored in the measurement engine's app record for one app, but only
 * when analytics storage consent is granted. Consent is checked in two places: the engine's stored
 * consent settings for the app id, and the consent string carried in the app metadata. If either
 * denies it, a debug message is logged and null is returned.
 */
package app.measurement.internal;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final AppMetadata2 appMetadata;
    public final MeasurementEngine dataStore;

    public AppInstanceIdCallable(MeasurementEngine engine, AppMetadata2 appMetadata) {
        this.dataStore = engine;
        this.appMetadata = appMetadata;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        String appInstanceId;
        MeasurementEngine engine = this.dataStore;
        String appId = this.appMetadata.appId;
        // A null app id fails here, before any consent lookup is made.
        Objects.requireNonNull(appId, "null reference");
        ConsentSettings consentSettings = engine.getConsentSettings(appId);
        ConsentType consentType = ConsentType.ANALYTICS_STORAGE;
        // Both checks must pass, so a denial in either the stored settings or the metadata's
        // consent string yields null.
        if (!consentSettings.isEnabled(consentType) || !ConsentSettings.parse(this.appMetadata.consent).isEnabled(consentType)) {
            this.dataStore.getLogger().debugLog.logMessage("Analytics storage consent denied. Returning null app instance id");
            appInstanceId = null;
        } else {
            appInstanceId = this.dataStore.getAppRecord(this.appMetadata).getAppInstanceId();
        }
        return appInstanceId;
    }
}
