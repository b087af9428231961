/*
 * Pairs a Detector with its ProcessorOptions; both fields are set once by the constructor,
 * unchecked for null.
 */
package vision.detect.source;

import app.ml.kit.common.sdk.ProcessorOptions;

public final class ProcessorConfig {

    public final Detector detector;
    public final ProcessorOptions options;

    public ProcessorConfig(Detector detector, ProcessorOptions options) {
        this.detector = detector;
        this.options = options;
    }
}
