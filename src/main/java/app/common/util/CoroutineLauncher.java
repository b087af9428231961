package app.common.util;

/**
 * Small static helpers.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean areEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** The same as areEqual. */
    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }
}
