// Stand-in for com.google.mlkit:face-detection (not served by the registries here): the ML Kit
// component that keeps one detection task per option set and the executor choice.
package com.google.mlkit.vision.face.internal;

import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.vision.face.FaceDetectorOptions;

public class FaceDetectorFactory {
    public final LazyInstanceMap<FaceDetectorOptions, FaceDetectorTask> detectorTasks =
            new LazyInstanceMap<FaceDetectorOptions, FaceDetectorTask>() {
                @Override
                protected FaceDetectorTask create(FaceDetectorOptions options) {
                    return new FaceDetectorTask();
                }
            };
    public final ExecutorSelector executorSelector;

    public FaceDetectorFactory(ExecutorSelector executorSelector) {
        this.executorSelector = executorSelector;
    }
}
