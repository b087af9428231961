/*
 * Failure branch of an ML Kit face detection task. It reports false to the result callback and
 * then closes the detector, so a failed detection still releases it.
 */
package app.image;

import kotlin.jvm.functions.Function1;

public final class DetectorFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 $result;
    public final com.google.mlkit.vision.face.FaceDetector $detector;

    public DetectorFailureListener(Function1 $result, com.google.mlkit.vision.face.FaceDetector $detector) {
        this.$result = $result;
        this.$detector = $detector;
    }

    @Override
    public final void onFailure(Exception it) {
        this.$result.invoke(false);
        this.$detector.close();
    }
}
