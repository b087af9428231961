/*
 * Permission callback that shows a modal dialog when it gets a non-empty permission list. The
 * dialog's buttons are wired to OpenSettingsClickListener and CallbackClickListener.
 * CameraPermissionRequest passes it as the callback when it asks for the camera permission again.
 */
package app.camera;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.ui.dialog4.CallbackClickListener;
import app.ui.dialog4.OpenSettingsClickListener;
import app.ui.dialog4.PermissionHelper;

import com.funme.lite.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.res.StringRes2;
import app.res.StyleRes;

public final class CameraPermissionDialog implements PermissionHelper.PermissionCallback {
    public final Activity activity;

    public CameraPermissionDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<String> permissions) {
        // A null list fails this Kotlin null check before anything is shown.
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // An empty list shows nothing.
        if (permissions.size() > 0) {
            String title = activity.getString(R.string.o2);
            String tip = activity.getString(R.string.o1);
            // Non-cancelable dialog offering to open the settings
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleRes.DefaultDialogTheme);
            // Back presses and outside touches cannot close the dialog, so the user must choose
            // one of the two buttons.
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setMessage(tip);
            builder.setPositiveButton(activity.getText(StringRes2.permission_goto_set), new OpenSettingsClickListener(null, activity));
            builder.setNegativeButton(activity.getText(StringRes2.permission_no_set), new CallbackClickListener(null));
            builder.show();
        }
    }

    @Override
    public void cancel() {
    }
}
