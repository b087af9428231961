package app.measurement.internal;

/**
 * One boolean in the store's shared preferences, with a default for when none is stored.
 */
public final class BooleanPreference {
    public final SessionStorage store;
    public final String key;
    public final boolean defaultValue;

    public BooleanPreference(SessionStorage store, String key, boolean defaultValue) {
        this.store = store;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean get() {
        return store.getPreferences().getBoolean(key, defaultValue);
    }

    public final void set(boolean value) {
        store.getPreferences().edit().putBoolean(key, value).apply();
    }
}
