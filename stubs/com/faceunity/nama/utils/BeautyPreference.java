// Stand-in for com.faceunity.nama.utils.BeautyPreference of the FaceUnity beauty SDK's UI module
// (not served): where the beauty values a user saved are kept, for this process.
package com.faceunity.nama.utils;

import java.util.HashMap;
import java.util.Map;

public final class BeautyPreference {
    private static final Map<Integer, Float> saved = new HashMap<>();
    private static boolean valueChange;

    private BeautyPreference() {
    }

    /** True once a user has saved beauty values. */
    public static synchronized boolean isValueChange() {
        return valueChange;
    }

    public static synchronized void save(Map<Integer, Float> values) {
        saved.clear();
        saved.putAll(values);
        valueChange = true;
    }

    /** The saved values by item; empty before any save. */
    public static synchronized Map<Integer, Float> getSaved() {
        return new HashMap<>(saved);
    }
}
