package app.vision.codec;

import app.ml.base.internal.telemetry.logging.LogEventBuilder;

/**
 * A built latency event: the detector info and stage figures its builder held when it was built.
 */
public final class MetricEvent {
    public final DetectorInfo detectorInfo;
    public final KeyConfig keyConfig;

    private MetricEvent(LogEventBuilder builder) {
        this.detectorInfo = builder.detectorInfo;
        this.keyConfig = builder.keyConfig;
    }

    public static MetricEvent create(LogEventBuilder builder) {
        return new MetricEvent(builder);
    }
}
