/*
 * Callback for a camera permission check. When the reported list contains CAMERA, it opens
 * FunCameraAcctivity for a result under requestCode. Otherwise it requests the permission again
 * and hands that outcome to CameraPermissionDialog.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;

import app.ui.dialog4.PermissionHelper;

import com.melvalia.xmeet.camera.FunCameraAcctivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CameraPermissionRequest implements PermissionHelper.PermissionCallback {
    public final Activity activity;
    public final int requestCode;

    public CameraPermissionRequest(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(ArrayList<String> permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        if (permissions.contains("android.permission.CAMERA")) {
            Intent intent = new Intent(activity, FunCameraAcctivity.class);
            // The launched activity's result comes back through the activity's onActivityResult,
            // tagged with the requestCode the caller chose at construction.
            activity.startActivityForResult(intent, requestCode);
        } else {
            // Ask for the camera permission again
            PermissionHelper.PermissionRequester.request(activity, CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"}), new CameraPermissionDialog(activity));
        }
    }

    @Override
    public void cancel() {
    }
}
