/*
 * Handles the outcome of the camera permission check that FunCameraAcctivity starts. When the list
 * it receives is non-empty, it shows a dialog that cannot be cancelled, using the permission title
 * and tip. The positive button uses OpenSettingsClickListener and the negative button uses
 * CallbackClickListener.
 */
package com.melvalia.xmeet.camera;

import androidx.appcompat.app.AlertDialog;

import com.funme.lite.R;

import kotlin.jvm.internal.Intrinsics;
import app.ui.dialog4.CallbackClickListener;
import app.ui.dialog4.OpenSettingsClickListener;
import app.ui.dialog4.PermissionHelper;

import java.util.ArrayList;

public final class PermissionDeniedCallback implements PermissionHelper.Callback {
    public final FunCameraAcctivity activity;

    public PermissionDeniedCallback(FunCameraAcctivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<String> permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // An empty list shows nothing.
        if (permissions.size() > 0) {
            FunCameraAcctivity funCameraAcctivity = activity;
            String title = funCameraAcctivity.getString(R.string.chat_permission_title);
            Intrinsics.checkNotNullExpressionValue(title, "this@FunCameraAcctivity.\u2026ng.chat_permission_title)");
            String msg = activity.getString(R.string.chat_permission_tip);
            Intrinsics.checkNotNullExpressionValue(msg, "this@FunCameraAcctivity.\u2026ring.chat_permission_tip)");
            Intrinsics.checkNotNullParameter(funCameraAcctivity, "c");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(msg, "tip");
            AlertDialog.Builder builder = new AlertDialog.Builder(funCameraAcctivity, com.funme.lite.R.style.DefaultDialogTheme);
            // Back presses and outside taps cannot dismiss the dialog, so the user has to answer
            // through one of the two buttons.
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton(funCameraAcctivity.getText(com.funme.lite.R.string.permission_goto_set), new OpenSettingsClickListener(null, funCameraAcctivity));
            builder.setNegativeButton(funCameraAcctivity.getText(com.funme.lite.R.string.permission_no_set), new CallbackClickListener(null));
            builder.show();
        }
    }

    /**
     * Cancel is ignored, so no dialog appears on that path.
     */
    @Override
    public void cancel() {
    }
}
