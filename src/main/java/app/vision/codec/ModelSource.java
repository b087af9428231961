package app.vision.codec;

/**
 * Empty type; ModelOptions holds it as its settings.
 */
public final class ModelSource {
}
