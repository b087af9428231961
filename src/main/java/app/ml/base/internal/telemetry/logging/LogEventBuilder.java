package app.ml.base.internal.telemetry.logging;

import app.vision.codec.DetectorInfo;
import app.vision.codec.KeyConfig;

/**
 * Payload of a log event under construction: the image event, or a detector's info and stage
 * latencies (LatencyTracker); unset fields stay null.
 */
public final class LogEventBuilder {
    public ImageEvent imageEvent;
    public DetectorInfo detectorInfo;
    public KeyConfig keyConfig;
}
