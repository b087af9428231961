package com.melvalia.xmeet.camera;

import androidx.appcompat.app.AlertDialog;

import com.funme.lite.R;

import kotlin.jvm.internal.Intrinsics;
import lib.common.framework.support.permission.DismissListener;
import lib.common.framework.support.permission.GotoSettingsListener;
import app.ui.dialog4.PermissionHelper;

import java.util.ArrayList;

/**
 * Result handler for the denied-permission check. It shows a dialog that offers to open the app
 * settings.
 */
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
            AlertDialog.Builder builder = new AlertDialog.Builder(funCameraAcctivity, lib.common.widget.R.style.DefaultDialogTheme);
            // The dialog cannot be cancelled, so the user must choose either settings or dismiss.
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton(funCameraAcctivity.getText(lib.common.widget.R.string.permission_goto_set), new GotoSettingsListener(null, funCameraAcctivity));
            builder.setNegativeButton(funCameraAcctivity.getText(lib.common.widget.R.string.permission_no_set), new DismissListener(null));
            builder.show();
        }
    }

    @Override
    public void cancel() {
    }
}
