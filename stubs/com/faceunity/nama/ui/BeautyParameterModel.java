// Stand-in for com.faceunity.nama.ui.BeautyParameterModel of the FaceUnity beauty SDK's UI module
// (not served): the beauty values being edited, one a beauty item (keyed by its view id). Saving
// stores them in BeautyPreference; recovering drops unsaved edits and goes back to the saved values.
package com.faceunity.nama.ui;

import com.faceunity.nama.utils.BeautyPreference;
import java.util.HashMap;
import java.util.Map;

public final class BeautyParameterModel {
    private static final Map<Integer, Float> values = new HashMap<>();

    private BeautyParameterModel() {
    }

    public static synchronized void setValue(int itemId, float value) {
        values.put(itemId, value);
    }

    public static synchronized float getValue(int itemId) {
        Float value = values.get(itemId);
        return value == null ? 0f : value;
    }

    /** An item is open when its value is above zero. */
    public static synchronized boolean isOpen(int itemId) {
        return getValue(itemId) > 0f;
    }

    /** The beauty items that have a value, in id order. */
    public static synchronized java.util.List<Integer> items() {
        java.util.List<Integer> items = new java.util.ArrayList<>(values.keySet());
        java.util.Collections.sort(items);
        return items;
    }

    public static synchronized void saveSettings() {
        BeautyPreference.save(values);
    }

    public static synchronized void recoverToDefValue() {
        values.clear();
        values.putAll(BeautyPreference.getSaved());
    }
}
