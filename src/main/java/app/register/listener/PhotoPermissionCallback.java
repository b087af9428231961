/*
 * Permission callback for the camera request. Once any permission is granted, it marks the avatar
 * as camera-sourced, makes sure a cache folder exists, starts photo capture into that folder and
 * keeps the returned path on the activity. Cancelling does nothing.
 */
package app.register.listener;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.ui.dialog4.PermissionHelper;
import app.util.CameraCapture;
import app.util.FileCache;

import java.io.File;
import java.util.ArrayList;

public final class PhotoPermissionCallback implements PermissionHelper.PermissionCallback {
    public final LikeNewRegisteerActivity activity;

    @Override
    public void onPermissionsGranted(ArrayList<String> permissions) {
        // An empty granted list means nothing was allowed, so no capture starts.
        if (!permissions.isEmpty()) {
            LikeNewRegisteerActivity activity = this.activity;
            activity.avatarSource = 1;
            String cacheDir = FileCache.rootDir + File.separator + "cache";
            new File(cacheDir).mkdirs();
            String capturePhoto = CameraCapture.capturePhoto(activity, cacheDir, 2);
            // A null path is stored as an empty string, so avatarPath is never null after this.
            if (capturePhoto == null) {
                capturePhoto = "";
            }
            activity.avatarPath = capturePhoto;
        }
    }

    @Override
    public void cancel() {
    }

    public PhotoPermissionCallback(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        this.activity = likeNewRegisteerActivity;
    }
}
