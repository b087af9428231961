package app.vision.codec;

/**
 * Empty type; ErrorOptionsEncoder casts its values to this type, and a detector's latency events carry one.
 */
public final class DetectorInfo {
}
