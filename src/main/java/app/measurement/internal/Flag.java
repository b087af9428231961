/*
 * Resolves a configuration flag's value from an override, a cached value or its supplier, falling
 * back to the default. On the main thread it returns only this flag's cached value, or the default
 * if that is null. On a worker thread it first refreshes the cached value of every flag in
 * FlagDefaults.ALL_FLAGS, then asks this flag's supplier directly. Reads and writes of cachedValue
 * are serialized on the shared CACHE_LOCK.
 */
package app.measurement.internal;

import androidx.annotation.GuardedBy;

import app.common.util.FlagContext;

import java.util.List;

public final class Flag implements FlagDefinition, ConfigFlag {
    public static final Object CACHE_LOCK = new Object();
    @GuardedBy("cachingLock")
    public volatile Object cachedValue;
    public final Object defaultValue;
    public final Object extraValue;
    public final Object lock;
    public final String name;
    public final ValueSupplier supplier;

    public Flag(String name, Object defaultValue, Object extraValue, ValueSupplier valueSupplier) {
        this.lock = new Object();
        this.cachedValue = null;
        this.name = name;
        this.defaultValue = defaultValue;
        this.extraValue = extraValue;
        this.supplier = valueSupplier;
    }

    public final Object resolve(Object override) {
        Object cacheLock = CACHE_LOCK;
        // Waits until no other thread holds the instance lock.
        synchronized (this.lock) {
        }
        if (override != null) {
            return override;
        }
        // Without a FlagContext, no supplier is called and the default is returned.
        if (FlagContext.instance == null) {
            return this.defaultValue;
        }
        // On the main thread, a null cache gives the default, whether or not the flag has been
        // refreshed.
        synchronized (cacheLock) {
            if (Clock.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            for (Flag flag : (List<Flag>) FlagDefaults.ALL_FLAGS) {
                if (Clock.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object value = null;
                try {
                    if (flag.supplier != null) {
                        value = flag.supplier.get();
                    }
                } catch (IllegalStateException unused) {
                }
                synchronized (cacheLock) {
                    flag.cachedValue = value;
                }
            }
        } catch (SecurityException unused) {
        }
        ValueSupplier valueSupplier = this.supplier;
        if (valueSupplier == null) {
            return this.defaultValue;
        }
        // Example: if this supplier throws SecurityException, the caller still gets defaultValue.
        try {
            return valueSupplier.get();
        } catch (SecurityException | IllegalStateException unused) {
            return this.defaultValue;
        }
    }
}
