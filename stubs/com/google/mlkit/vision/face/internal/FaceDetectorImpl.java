// Stand-in for com.google.mlkit:face-detection (not served by the registries here): the detector
// client, run by ML Kit's MobileVisionBase.
package com.google.mlkit.vision.face.internal;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.util.List;

public class FaceDetectorImpl extends MobileVisionBase<List<Face>> implements FaceDetector {
    public FaceDetectorImpl(FaceDetectorTask task, ExecutorSelector executorSelector, FaceDetectorOptions options) {
        super(task, executorSelector.getExecutorToUse(options.getExecutor()));
    }

    @Override
    public Task<List<Face>> process(InputImage image) {
        return processBase(image);
    }
}
