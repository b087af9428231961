package app.lib.kt.util;

/**
 * Argument check at a constructor or method entry: a null argument fails at once with its name.
 */
public final class ArgChecks {
    private ArgChecks() {
    }

    public static void checkNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
