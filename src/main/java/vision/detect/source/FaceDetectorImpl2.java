package vision.detect.source;

import app.vision.codec.DetectorInfo;

/**
 * A face detector as the latency log sees it: the detector info logged with its samples.
 */
public final class FaceDetectorImpl2 {
    public final DetectorInfo detectorInfo;

    public FaceDetectorImpl2(DetectorInfo detectorInfo) {
        this.detectorInfo = detectorInfo;
    }
}
