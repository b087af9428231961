// Stand-in for com.faceunity.nama.utils.CameraUtils of the FaceUnity beauty SDK (not served):
// the orientation of a camera's image, read from the Android camera info.
package com.faceunity.nama.utils;

import android.hardware.Camera;

public class CameraUtils {
    /** [cameraFacing] as Camera.CameraInfo.CAMERA_FACING_*; 0 when no such camera exists. */
    @SuppressWarnings("deprecation")
    public static int getCameraOrientation(int cameraFacing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == cameraFacing) return info.orientation;
        }
        return 0;
    }
}
