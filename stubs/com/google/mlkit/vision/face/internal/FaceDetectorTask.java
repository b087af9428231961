// Stand-in for com.google.mlkit:face-detection (not served by the registries here): the task that
// runs detection on one image. ML Kit's model can't be had here; OpenCV's frontal-face Haar cascade
// (org.bytedeco:opencv, read from its native jar for this machine) finds the faces instead, one
// Face per face with its bounds. find() is the same detector for the face-match stand-in.
package com.google.mlkit.vision.face.internal;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.mlkit.common.sdkinternal.MLTask;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;

import java.util.ArrayList;
import java.util.List;

import org.bytedeco.javacpp.Loader;
import org.bytedeco.opencv.global.opencv_core;
import org.bytedeco.opencv.global.opencv_imgproc;
import org.bytedeco.opencv.global.opencv_objdetect;
import org.bytedeco.opencv.opencv_core.Mat;
import org.bytedeco.opencv.opencv_core.RectVector;
import org.bytedeco.opencv.opencv_core.Size;
import org.bytedeco.opencv.opencv_objdetect.CascadeClassifier;

public class FaceDetectorTask extends MLTask<List<Face>, InputImage> {
    private static CascadeClassifier cascade;

    @Override
    public void load() {
    }

    @Override
    protected void release() {
    }

    @Override
    public List<Face> run(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] grey = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            grey[i] = (byte) ((((p >> 16) & 0xff) * 77 + ((p >> 8) & 0xff) * 150 + (p & 0xff) * 29) >> 8);
        }
        Mat mat = new Mat(height, width, opencv_core.CV_8UC1);
        mat.data().put(grey);
        List<Face> faces = new ArrayList<>();
        RectVector found = find(mat);
        for (long i = 0; i < found.size(); i++) {
            org.bytedeco.opencv.opencv_core.Rect box = found.get(i);
            faces.add(new Face(new Rect(box.x(), box.y(), box.x() + box.width(), box.y() + box.height())));
        }
        return faces;
    }

    /** The faces in a greyscale image (its histogram evened out first), as the cascade finds them. */
    public static synchronized RectVector find(Mat grey) {
        if (cascade == null) {
            String name = "/org/bytedeco/opencv/" + Loader.getPlatform() + "/share/opencv4/haarcascades/haarcascade_frontalface_default.xml";
            try {
                cascade = new CascadeClassifier(Loader.cacheResource(opencv_objdetect.class, name).getAbsolutePath());
            } catch (java.io.IOException e) {
                throw new IllegalStateException("no face cascade in OpenCV's native jar", e);
            }
        }
        opencv_imgproc.equalizeHist(grey, grey);
        RectVector faces = new RectVector();
        cascade.detectMultiScale(grey, faces, 1.1, 3, 0, new Size(), new Size());
        return faces;
    }
}
