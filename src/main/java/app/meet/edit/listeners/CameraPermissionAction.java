/*
 * No-argument Kotlin function that starts taking a profile photo. While a video call is active it
 * only shows a toast. Otherwise it requests the camera permission through PermissionHelper and
 * passes a StoragePermissionCallback, which captures the photo once the permission is granted.
 */
package app.meet.edit.listeners;

import com.funme.lite.R;
import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;

import app.ui.dialog4.PermissionHelper;
import app.call.CallSession;
import app.chat.callback.RequestHelper;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CameraPermissionAction extends Lambda<Unit> implements Function0<Unit> {
    public final LikeEditProfilleActivity activity;

    public CameraPermissionAction(LikeEditProfilleActivity likeEditProfilleActivity) {
        super(0);
        this.activity = likeEditProfilleActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // The camera is unavailable while a video call is running
        if (CallSession.companion.getInstance().isVideoCallState()) {
            // Both the toast's context and its text come from the same activity.
            LikeEditProfilleActivity likeEditProfilleActivity = this.activity;
            RequestHelper.showToast(likeEditProfilleActivity, likeEditProfilleActivity.getString(R.string.kp), 0, 2, null);
        } else {
            // Only CAMERA is requested and the second list is empty. The callback keeps the
            // activity so that the captured path can be stored on it.
            PermissionHelper.PermissionRequester.request(this.activity, CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"}), new ArrayList<>(), new StoragePermissionCallback(this.activity));
        }
        // Unit is returned because callers use this as a Function0<Unit>.
        return Unit.INSTANCE;
    }
}
