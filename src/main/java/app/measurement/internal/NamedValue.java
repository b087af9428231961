/*
 * Holds a single name string that is set once at construction.
 */
package app.measurement.internal;

public final class NamedValue {
    public final String name;

    public NamedValue(String name) {
        this.name = name;
    }
}
