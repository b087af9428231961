package app.measurement.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The engine's stored state, in its own shared preferences: consent, default event parameters,
 * the session and the last queued error.
 */
public final class SessionStorage extends InitializableComponent2 {
    /** A session ends after this long without engagement. */
    public static final long SESSION_TIMEOUT_MS = 1800000L;

    private SharedPreferences preferences;
    public final BundlePreference defaultEventParams = new BundlePreference(this, "default_event_parameters");
    public final BooleanPreference backgroundFlag = new BooleanPreference(this, "app_backgrounded", false);
    public final TimestampStore timestampStore = new TimestampStore(this, "last_engagement_time");
    public final LongPreference sessionIdValue = new LongPreference(this, "session_id", 0L);
    public final StringPreference consent = new StringPreference(this, "consent_settings");
    public final StringPreference lastError = new StringPreference(this, "last_error");

    public SessionStorage(MeasurementManager measurementManager) {
        super(measurementManager);
    }

    @Override
    public final boolean canInitialize() {
        return true;
    }

    @Override
    public final void onInitialize() {
        preferences = measurementApp.context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }

    public final SharedPreferences getPreferences() {
        checkInitialized();
        return preferences;
    }

    public final ConsentSettings getConsentSettings() {
        return ConsentSettings.parse(consent.getValue());
    }

    public final void setConsentSettings(ConsentSettings settings) {
        consent.setValue(settings.toPolicyString());
    }

    /** True when the last engagement is more than the session timeout before now. */
    public final boolean isSessionExpired(long now) {
        return now - timestampStore.getTimestamp() > SESSION_TIMEOUT_MS;
    }
}
