/*
 * Opens this app's system settings page from a permission dialog and records in PermissionHelper's
 * shared state that settings were opened and the dialog is gone.
 */
package app.ui.dialog4;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenSettingsPermissionListener implements DialogInterface.OnClickListener {
    public final Context $context;

    public OpenSettingsPermissionListener(Context $context) {
        this.$context = $context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Context $context = this.$context;
        // Open this app's page in the system settings
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", $context.getApplicationContext().getPackageName(), (String) null));
        ((Activity) $context).startActivity(intent);
        // These flags are set only after startActivity returns, so a launch that throws leaves
        // them unchanged.
        PermissionHelper.dialogShowing = false;
        PermissionHelper.openedSettings = true;
    }
}
