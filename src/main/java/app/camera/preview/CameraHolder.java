/*
 * Holds one shared record of which camera ids face front and back, built by scanning every camera
 * the first time getInstance is called.
 */
package app.camera.preview;

import android.hardware.Camera;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CameraHolder {
    public final static CameraHolder instance = null;

    /**
     * Kotlin lazy, so the constructor's scan runs on first access and later calls reuse the same
     * object.
     */
    public final static Lazy<CameraHolder> instanceHolder = LazyKt.lazy(CameraHolderFactory.instance);

    public static final CameraHolder getInstance() {
        return instanceHolder.getValue();
    }

    public int backCameraId;

    public int frontCameraId;

    public boolean hasBackCamera;

    public boolean hasFrontCamera;

    public CameraHolder() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        // When several cameras face the same way, the highest id wins. An index whose info lookup
        // throws is skipped, and with no match the id stays 0 and its has-flag stays false.
        for (int i = 0; i < count; i++) {
            try {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    hasFrontCamera = true;
                    frontCameraId = i;
                } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    hasBackCamera = true;
                    backCameraId = i;
                }
            } catch (Exception e) {
            }
        }
    }
}
