package vision.detect.source;

/**
 * A detector that a ProcessorConfig pairs with its options.
 */
public interface Detector extends DetectionSource {
}
