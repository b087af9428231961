// Stand-in for com.google.mlkit:face-detection (not served by the registries here): the detector
// options and their builder, with the members the app calls.
package com.google.mlkit.vision.face;

import java.util.Arrays;
import java.util.concurrent.Executor;

public class FaceDetectorOptions {
    public static final int CONTOUR_MODE_NONE = 1;
    public static final int CONTOUR_MODE_ALL = 2;
    public static final int PERFORMANCE_MODE_FAST = 1;

    private final int contourMode;
    private final int performanceMode;
    private final Executor executor;

    private FaceDetectorOptions(int contourMode, int performanceMode, Executor executor) {
        this.contourMode = contourMode;
        this.performanceMode = performanceMode;
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FaceDetectorOptions)) {
            return false;
        }
        FaceDetectorOptions o = (FaceDetectorOptions) other;
        return contourMode == o.contourMode && performanceMode == o.performanceMode && executor == o.executor;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{contourMode, performanceMode, executor});
    }

    public static class Builder {
        private int contourMode = CONTOUR_MODE_NONE;
        private int performanceMode = PERFORMANCE_MODE_FAST;
        /**
         * This builder has no setExecutor, unlike ML Kit's, so every options object built here
         * holds a null executor.
         */
        private Executor executor;

        public Builder setContourMode(int contourMode) {
            this.contourMode = contourMode;
            return this;
        }

        public Builder setPerformanceMode(int performanceMode) {
            this.performanceMode = performanceMode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(contourMode, performanceMode, executor);
        }
    }
}
