/*
 * Click listener that opens the system overlay-permission settings for this app's package and
 * waits for a result under the activity's requestCode.
 */
package app.floatview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvalia.xmeet.ag.float_.MeetMyFloatPermisssionActivity;

import app.common.view.CommonHelpers;

public final class FloatPermissionRequestListener implements View.OnClickListener {
    public final MeetMyFloatPermisssionActivity activity;

    public FloatPermissionRequestListener(final MeetMyFloatPermisssionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        MeetMyFloatPermisssionActivity activity = this.activity;

        int requestCode = activity.requestCode;

        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        // Builds a package: URI from the activity's package name so that the settings screen opens
        // for this app.
        Uri uri = Uri.parse(CommonHelpers.newBuilderString("package:").append(activity.getPackageName()).toString());

        intent.setData(uri);

        activity.startActivityForResult(intent, requestCode);
    }
}
