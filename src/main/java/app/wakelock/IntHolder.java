/*
 * Mutable int box starting at 0; the Marker constructor ignores its argument.
 */
package app.wakelock;

public final class IntHolder {
    public int value;

    public IntHolder() {
    }

    public IntHolder(Marker marker) {
    }
}
