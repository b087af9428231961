package app.measurement.internal;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * A bundle of String, Long and Double values in the store's shared preferences, kept as JSON with
 * a type letter before each value ("s", "l" or "d").
 */
public final class BundlePreference {
    public final SessionStorage store;
    public final String key;

    public BundlePreference(SessionStorage store, String key) {
        this.store = store;
        this.key = key;
    }

    /** The stored bundle; empty when none is stored or it can't be read. */
    public final Bundle get() {
        Bundle bundle = new Bundle();
        String json = store.getPreferences().getString(key, null);
        if (json == null) {
            return bundle;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> names = object.keys();
            while (names.hasNext()) {
                String name = names.next();
                String value = object.getString(name);
                switch (value.charAt(0)) {
                    case 's':
                        bundle.putString(name, value.substring(1));
                        break;
                    case 'l':
                        bundle.putLong(name, Long.parseLong(value.substring(1)));
                        break;
                    case 'd':
                        bundle.putDouble(name, Double.parseDouble(value.substring(1)));
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException | NumberFormatException | StringIndexOutOfBoundsException e) {
            store.measurementApp.getLogger().error.log("Error loading bundle from storage", e);
        }
        return bundle;
    }

    /** Stores the String, Long and Double values of the bundle; values of other types are left out. */
    public final void put(Bundle bundle) {
        JSONObject object = new JSONObject();
        try {
            for (String name : bundle.keySet()) {
                Object value = bundle.get(name);
                if (value instanceof String) {
                    object.put(name, "s" + value);
                } else if (value instanceof Long) {
                    object.put(name, "l" + value);
                } else if (value instanceof Double) {
                    object.put(name, "d" + value);
                }
            }
        } catch (JSONException e) {
            store.measurementApp.getLogger().error.log("Error storing bundle", e);
            return;
        }
        store.getPreferences().edit().putString(key, object.toString()).apply();
    }
}
