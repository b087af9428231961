/*
 * Permission callback used by CameraPermissionAction. When granted permissions arrive, it makes
 * sure a cache folder under FileCache.rootDir exists, starts a photo capture into it and stores
 * the returned path in the activity's cropPath. Cancelling does nothing.
 */
package app.meet.edit.listeners;

import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;

import app.ui.dialog4.PermissionHelper;
import app.util.CameraCapture;
import app.util.FileCache;

import java.io.File;
import java.util.ArrayList;

// Once a permission is granted, takes a photo into the cache folder
public final class StoragePermissionCallback implements PermissionHelper.PermissionCallback {
    public final LikeEditProfilleActivity activity;

    @Override // app.ui.dialog4.PermissionHelper.PermissionCallback
    public void cancel() {
    }

    public StoragePermissionCallback(LikeEditProfilleActivity likeEditProfilleActivity) {
        this.activity = likeEditProfilleActivity;
    }

    @Override // app.ui.dialog4.PermissionHelper.PermissionCallback
    public void onGranted(ArrayList<String> permissions) {
        // An empty grant list leaves cropPath unchanged.
        if (!permissions.isEmpty()) {
            LikeEditProfilleActivity likeEditProfilleActivity = this.activity;
            String cacheDir = FileCache.rootDir + File.separator + "cache";
            // mkdirs creates any missing parent folders, so the capture has a folder to write
            // into.
            new File(cacheDir).mkdirs();
            // The 2 is forwarded unchanged to capturePhoto.
            String photoPath = CameraCapture.capturePhoto(likeEditProfilleActivity, cacheDir, 2);
            if (photoPath == null) {
                // A null path is stored as an empty string, so this step never sets cropPath to
                // null.
                photoPath = "";
            }
            likeEditProfilleActivity.cropPath = photoPath;
        }
    }
}
