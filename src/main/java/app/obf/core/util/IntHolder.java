/*
 * Holds one int, fixed when the object is constructed.
 */
package app.obf.core.util;

/**
 * 基础持有者占位类型
 */
public final class IntHolder {
    public final int value;
    public IntHolder(int value) { this.value = value; }
}
