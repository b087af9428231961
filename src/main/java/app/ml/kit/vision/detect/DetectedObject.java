package app.ml.kit.vision.detect;

import android.graphics.Rect;

/**
 * One object a detector found in an image, by its bounding box.
 */
public class DetectedObject {
    public final Rect boundingBox;

    public DetectedObject(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }
}
