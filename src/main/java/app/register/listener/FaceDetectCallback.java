/*
 * Handles one face-detection result during registration: a detected face moves that photo to the
 * front of the photo list and submits, otherwise the next photo is tried.
 */
package app.register.listener;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;
import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity.AvatarImageTarget;

import app.common.view.CommonHelpers;
import app.util.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 人脸检测完成回调实现类
 */
public final class FaceDetectCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final LikeNewRegisteerActivity activity;
    /**
     * Index of the photo just checked.
     */
    public final int retryCount;
    public final AvatarImageTarget logger;

    public FaceDetectCallback(LikeNewRegisteerActivity activity, int retryCount,
        AvatarImageTarget logger) {
        super(1);
        this.activity = activity;
        this.retryCount = retryCount;
        this.logger = logger;
    }

    @Override
    public Unit invoke(Boolean faceDetected) {
        // A null argument would throw NullPointerException on unboxing. For retryCount 2, a face
        // moves item 2 to position 0; no face calls uploadPhoto(3).
        if ((Boolean) faceDetected) {
            activity.getPhotoAdapter().moveItem(retryCount, 0);
            activity.submitRegister();
        } else {
            ViewExtKt.logInfo(logger, CommonHelpers.newBuilderString("没有检测到人脸:").append(retryCount).toString());
            activity.uploadPhoto(retryCount + 1);
        }
        return Unit.INSTANCE;
    }
}
