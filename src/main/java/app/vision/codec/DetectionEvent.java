package app.vision.codec;

/**
 * Empty type; DetectorEventEncoder casts its values to this type.
 */
public final class DetectionEvent {
}
