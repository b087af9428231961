package app.vision.codec;

/**
 * Where a LatencyTracker sends its events: each with the key it was logged under and the model id.
 */
public interface MetricsSink {
    void log(MetricEvent event, ModelKey key, String modelId);
}
