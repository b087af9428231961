/*
 * Permission callback that starts recording only when RECORD_AUDIO is among the granted
 * permissions. The voice manager starts capturing first, then the record button switches to its
 * recording display. A cancelled request leaves everything unchanged.
 */
package app.register.listener;

import com.melvalia.xmeet.register.ui.FunmeRecoordButton;
import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.res2.ViewIds;
import app.ui.dialog4.PermissionHelper;

import java.util.ArrayList;

public final class RecordPermissionCallback implements PermissionHelper.PermissionCallback {
    public final LikeNewRegisteerActivity activity;

    public RecordPermissionCallback(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        this.activity = likeNewRegisteerActivity;
    }

    @Override
    public void onPermissionsGranted(ArrayList<String> permissions) {
        // Other granted permissions on their own do nothing.
        if (permissions.contains("android.permission.RECORD_AUDIO")) {
            this.activity.getVoiceManager().startRecording();
            ((FunmeRecoordButton) this.activity._$_findCachedViewById(ViewIds.bt_record)).startRecording();
        }
    }

    @Override
    public void cancel() {
    }
}
