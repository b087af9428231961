/*
 * Caches one SharedPreferences string under a fixed key that passes checkNotEmpty. The first
 * getValue loads the string from storage, and later reads return the field. setValue writes
 * through apply and updates the field at once, so a read after a set sees the new value.
 */
package app.measurement.internal;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import app.chat.callback.RequestHelper;

public final class StringPreference {
    public final String key;
    public boolean loaded;
    public final SessionStorage store;
    public String value;

    public StringPreference(SessionStorage sessionStorage, String key) {
        this.store = sessionStorage;
        RequestHelper.checkNotEmpty(key);
        this.key = key;
    }

    @WorkerThread
    public final void setValue(String newValue) {
        SharedPreferences.Editor edit = this.store.getPreferences().edit();
        edit.putString(this.key, newValue);
        edit.apply();
        this.value = newValue;
    }

    @WorkerThread
    public final String getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.store.getPreferences().getString(this.key, null);
        }
        return this.value;
    }
}
