package app.shared.lib.internal.util.checks;

/**
 * Index checks.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /** Returns the index when 0 <= index < size, else throws IndexOutOfBoundsException. */
    public static int checkIndex(int index, int size, String desc) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }
}
