package app.vision.detect.source;

import vision.detect.source.FaceDetectorImpl2;

/**
 * The detector a latency sample was measured on.
 */
public final class DetectorConfig {
    public final FaceDetectorImpl2 detector;

    public DetectorConfig(FaceDetectorImpl2 detector) {
        this.detector = detector;
    }
}
