/*
 * Builds the ML Kit face detector options behind ImageUtils.faceOptionsLazy: fast performance mode
 * with all face contours enabled, created once on the first use of the lazy value.
 */
package app.image;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FaceOptionsFactory extends Lambda implements Function0 {
    public static final FaceOptionsFactory INSTANCE = new FaceOptionsFactory();

    public FaceOptionsFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        com.google.mlkit.vision.face.FaceDetectorOptions build = new com.google.mlkit.vision.face.FaceDetectorOptions.Builder().setPerformanceMode(com.google.mlkit.vision.face.FaceDetectorOptions.PERFORMANCE_MODE_FAST).setContourMode(com.google.mlkit.vision.face.FaceDetectorOptions.CONTOUR_MODE_ALL).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder()\n            .s\u2026ALL)\n            .build()");
        return build;
    }
}
