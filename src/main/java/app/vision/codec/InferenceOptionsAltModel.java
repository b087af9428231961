package app.vision.codec;

/**
 * Empty type; InferenceOptionsAltEncoder casts its values to this type.
 */
public final class InferenceOptionsAltModel {
}
