package app.ml.kit.common.sdk;

/**
 * Options a detector is configured with.
 */
public interface ProcessorOptions {
}
