package app.measurement.internal;

/**
 * One long in the store's shared preferences, with a default for when none is stored.
 */
public final class LongPreference {
    public final SessionStorage store;
    public final String key;
    public final long defaultValue;

    public LongPreference(SessionStorage store, String key, long defaultValue) {
        this.store = store;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long get() {
        return store.getPreferences().getLong(key, defaultValue);
    }

    public final void set(long value) {
        store.getPreferences().edit().putLong(key, value).apply();
    }
}
