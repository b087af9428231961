/*
 * Handles the permission result for a call request. If the list contains RECORD_AUDIO, a
 * StartCallAction with the stored request code is queued on the presenter through runWhenReady.
 * Otherwise the stored permission list is requested again, with a PermissionDeniedCallback that
 * may show the settings dialog. With a null presenter nothing happens, even when RECORD_AUDIO is
 * present.
 */
package app.chat.callback;

import d.Ooo.OO.r.chat2.ChatPageView;
import app.ui.dialog4.PermissionHelper;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RecordPermissionCallback implements PermissionHelper.PermissionCallback {

    public final MeetNewSkinChaatActivity activity;
    public final ArrayList<String> permissionList;
    public final int requestCode;

    public RecordPermissionCallback(MeetNewSkinChaatActivity activity, ArrayList<String> permissionList, int requestCode) {
        this.activity = activity;
        this.permissionList = permissionList;
        this.requestCode = requestCode;
    }

    @Override
    public void onPermissionResult(ArrayList<String> permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        if (permissions.contains("android.permission.RECORD_AUDIO")) {
            ChatPageView presenter = (ChatPageView) activity.presenter;
            if (presenter != null) {
                presenter.runWhenReady(new StartCallAction(activity, this.requestCode));
            }
        } else {
            PermissionHelper.INSTANCE.requestPermissions(activity, permissionList, new PermissionDeniedCallback(activity));
        }
    }

    @Override
    public void cancel() {
    }
}
