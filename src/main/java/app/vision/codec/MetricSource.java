package app.vision.codec;

/**
 * Makes the event a LatencyTracker logs when logging is due.
 */
public interface MetricSource {
    MetricEvent createEvent();
}
