// Stand-in for com.google.mlkit:face-detection (not served by the registries here): the task that
// runs detection on one image. No face model can be had here, so it finds no face in any image.
package com.google.mlkit.vision.face.internal;

import com.google.mlkit.common.sdkinternal.MLTask;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectorTask extends MLTask<List<Face>, InputImage> {
    @Override
    public void load() {
    }

    @Override
    protected void release() {
    }

    @Override
    public List<Face> run(InputImage image) {
        return new ArrayList<>();
    }
}
