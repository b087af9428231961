package app.measurement.internal;

/**
 * Who set a consent value, from the lowest priority to the highest.
 */
public enum ConsentSource {
    UNSET,
    REMOTE_DEFAULT,
    MANIFEST,
    API
}
