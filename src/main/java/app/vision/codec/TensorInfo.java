package app.vision.codec;

/**
 * Empty type; TensorDimsEncoder casts its values to this type.
 */
public final class TensorInfo {
}
