package app.measurement.internal;

/**
 * The type under which some callers read a measurement flag; Flag is the one implementation.
 */
public interface FlagDefinition {
}
