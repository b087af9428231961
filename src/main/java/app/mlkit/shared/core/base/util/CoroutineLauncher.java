package app.mlkit.shared.core.base.util;

/**
 * Map entry checks.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /** Throws NullPointerException when the key or the value of a map entry is null. */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
