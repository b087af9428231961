package app.vision.codec;

/**
 * Empty type; ModelOptions holds it as its mode.
 */
public final class ModelType {
}
