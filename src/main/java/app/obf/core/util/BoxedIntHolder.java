/*
 * Mutable holder for one Integer that starts null until a caller assigns it.
 */
package app.obf.core.util;

/**
 * Integer 持有者占位类型
 */
public final class BoxedIntHolder {
    public Integer value;
}
