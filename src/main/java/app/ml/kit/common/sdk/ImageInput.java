package app.ml.kit.common.sdk;

/**
 * An image a detector can take as input.
 */
public interface ImageInput {
}
