/*
 * Mutable boolean holder; the flag starts false until it is set.
 */
package app.obf.core.util;

public final class FlagHolder {
    public boolean enabled;
}
