/*
 * Single-method source of a value, which Flag calls when it refreshes its cache or resolves a
 * value.
 */
package app.measurement.internal;

public interface ValueSupplier {
    Object get();
}
