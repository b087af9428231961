/*
 * Defines a source that splits the objects detected in one image into a pair of lists, and that
 * can be closed.
 */
package vision.detect.source;

import android.util.Pair;

import app.ml.kit.common.ProcessingException;
import app.ml.kit.vision.detect.DetectedObject;
import vision.image.VisionImage;

import java.util.List;

public interface DetectionSource {
    Pair<List<DetectedObject>, List<DetectedObject>> partition (VisionImage data)
            throws ProcessingException;

    boolean isClosed() throws ProcessingException;

    void close();
}
