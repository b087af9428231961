package app.vision.codec;

/**
 * Empty type; ErrorEncoder casts its values to this type.
 */
public final class ErrorInfo {
}
