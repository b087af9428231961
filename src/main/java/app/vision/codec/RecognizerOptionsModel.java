package app.vision.codec;

/**
 * Empty type; RecognizerOptionsEncoder casts its values to this type.
 */
public final class RecognizerOptionsModel {
}
