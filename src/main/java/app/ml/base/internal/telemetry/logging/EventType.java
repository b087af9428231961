package app.ml.base.internal.telemetry.logging;

/**
 * Kinds of telemetry events; each is rate-limited on its own.
 */
public enum EventType {
    INPUT_IMAGE_CONSTRUCTION
}
