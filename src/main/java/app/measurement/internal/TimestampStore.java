package app.measurement.internal;

/**
 * A wall-clock time in the store's shared preferences; 0 until one is set.
 */
public final class TimestampStore {
    public final SessionStorage store;
    public final String key;

    public TimestampStore(SessionStorage store, String key) {
        this.store = store;
        this.key = key;
    }

    public final void setTimestamp(long timestamp) {
        store.getPreferences().edit().putLong(key, timestamp).apply();
    }

    public final long getTimestamp() {
        return store.getPreferences().getLong(key, 0L);
    }
}
