package app.vision.codec;

/**
 * Empty type; ErrorCodeEncoder casts its values to this type.
 */
public final class ErrorCodeHolder {
}
