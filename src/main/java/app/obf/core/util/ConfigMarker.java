/*
 * The constructor takes an int but stores nothing, so instances carry no data.
 */
package app.obf.core.util;

public final class ConfigMarker {
    public ConfigMarker(int value) {}
}
