/*
 * Mutable pair whose visible flag starts true and count starts at zero.
 */
package app.obf.core.util;

public final class ToggleHolder {
    public boolean visible = true;
    public int count;
}
