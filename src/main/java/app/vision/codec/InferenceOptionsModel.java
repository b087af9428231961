package app.vision.codec;

/**
 * Empty type; InferenceOptionsEncoder casts its values to this type.
 */
public final class InferenceOptionsModel {
}
