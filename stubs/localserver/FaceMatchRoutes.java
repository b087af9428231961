/*
 * Stand-in for the cloud face-match service (com/melvalia/xmeet/libs/cloud/CloudSdk, through
 * app/network/service/FaceMatchApi): POST /api/v1/face_match with two image addresses (url, url2)
 * reads both images from the object storage stand-in (ObjectStorageRoutes), finds the face in each
 * with the ML Kit stand-in's detector (FaceDetectorTask.find, OpenCV's Haar cascade) and answers
 * FaceMatchResponse's score, 0 to 100: how alike the two faces are, the normalised correlation of
 * the two face crops (the largest face of each) at one size, greyscale, evened out and smoothed.
 * No stored image or no face in either gives 0.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.mlkit.vision.face.internal.FaceDetectorTask;

import java.io.IOException;

import org.bytedeco.opencv.global.opencv_imgcodecs;
import org.bytedeco.opencv.global.opencv_imgproc;
import org.bytedeco.opencv.opencv_core.Mat;
import org.bytedeco.opencv.opencv_core.Rect;
import org.bytedeco.opencv.opencv_core.RectVector;
import org.bytedeco.opencv.opencv_core.Size;

final class FaceMatchRoutes {

    boolean handle(LocalBackend.Call call) throws IOException {
        if (!"/api/v1/face_match".equals(call.path)) return false;
        JsonObject body = call.json();
        Mat first = faceOf(body.get("url"));
        Mat second = faceOf(body.get("url2"));
        float score = 0;
        if (first != null && second != null) {
            Mat result = new Mat();
            opencv_imgproc.matchTemplate(first, second, result, opencv_imgproc.TM_CCOEFF_NORMED);
            score = (float) Math.max(0, result.createIndexer().getDouble(0) * 100);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("score", score);
        call.sendJson(answer);
        return true;
    }

    /** The largest face in the stored image at this address, 64 by 64, or null. */
    private static Mat faceOf(JsonElement address) {
        String key = address == null || address.isJsonNull() ? null : ProfileRoutes.storedKey(address.getAsString());
        if (key == null) return null;
        Mat grey = opencv_imgcodecs.imdecode(new Mat(ObjectStorageRoutes.get().object(key)), opencv_imgcodecs.IMREAD_GRAYSCALE);
        if (grey.empty()) return null;
        RectVector faces = FaceDetectorTask.find(grey);
        if (faces.size() == 0) return null;
        Rect largest = faces.get(0);
        for (long i = 1; i < faces.size(); i++) {
            if (faces.get(i).area() > largest.area()) largest = faces.get(i);
        }
        Mat face = new Mat();
        opencv_imgproc.resize(new Mat(grey, largest), face, new Size(64, 64), 0, 0, opencv_imgproc.INTER_AREA);
        opencv_imgproc.equalizeHist(face, face);
        opencv_imgproc.GaussianBlur(face, face, new Size(5, 5), 0);
        return face;
    }
}
