/*
 * Success branch of an ML Kit face detection task. The result is the list of detected faces, so
 * the callback gets true for one or more faces and false for an empty list. The detector is closed
 * afterwards.
 */
package app.image;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DetectorSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final Function1 $result;
    public final com.google.mlkit.vision.face.FaceDetector $detector;

    public DetectorSuccessListener(Function1 $result, com.google.mlkit.vision.face.FaceDetector $detector) {
        this.$result = $result;
        this.$detector = $detector;
    }

    @Override
    public final void onSuccess(Object result) {
        List it = (List) result;
        this.$result.invoke(it.size() > 0);
        this.$detector.close();
    }
}
