/*
 * Mutable int holder: starts at the constructor value and can be reassigned.
 */
package app.obf.core.util;

/**
 * 整数值持有者
 */
public final class IntValueHolder {
    public int value;
    public IntValueHolder(int value) { this.value = value; }
}
