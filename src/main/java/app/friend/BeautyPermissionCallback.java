/*
 * Handles the result of a permission request made before entering the matching pool. When audio
 * and camera are granted, plus storage below API 33, it either shows a beauty-tip dialog or goes
 * straight into the pool. If those permissions are not all granted, it asks again and passes a
 * callback that may show a rationale dialog. The dialog's two buttons hand off to
 * BeautyTipLaterAction and BeautySetAction.
 */
package app.friend;

import android.content.Context;
import android.os.Build;

import com.funme.lite.R;
import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity;

import app.chat.callback.RequestHelper;
import app.telrinex.TelriNexManager;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.dialog3.CommonDialog;
import app.ui.dialog4.PermissionHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BeautyPermissionCallback implements PermissionHelper.PermissionCallback {
    public final Context $context;
    public final ArrayList<String> $permissionList;
    /**
     * The owner whose preset-dialog flag is read and cleared here.
     */
    public final MeTaskManager this$0;

    public BeautyPermissionCallback(MeTaskManager $receiver, Context context, ArrayList<String> permissionList) {
        this.this$0 = $receiver;
        this.$context = context;
        this.$permissionList = permissionList;
    }

    @Override
    public void onResult(ArrayList<String> permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // From API 33 on, storage is not required, so only audio and camera are checked. On API
        // 30, for example, a list without WRITE_EXTERNAL_STORAGE falls through to the re-request.
        if (permissions.contains("android.permission.RECORD_AUDIO") && permissions.contains("android.permission.CAMERA")
                && (Build.VERSION.SDK_INT >= 33 || permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            // The dialog appears only for gender 1 and only while the owner's flag is still set.
            if (this.this$0.getShouldShowPresetDialog() && UserProfile.Companion.getInstance().getGender() == 1) {
                CommonDialog dialog = new CommonDialog(this.$context);
                MeTaskManager this$02 = this.this$0;
                Context context = this.$context;
                dialog.setTitleRes(R.string.aui);
                dialog.setMessageRes(R.string.h9);
                dialog.setCancelTextRes(R.string.a31);
                dialog.setOkTextRes(R.string.yw);
                dialog.cancelCallback = new BeautyTipLaterAction(context);
                dialog.okCallback = new BeautySetAction(context);
                // The flag is cleared before the dialog shows, so a later grant goes straight to
                // the pool.
                this$02.setShouldShowPresetDialog(false);
                dialog.show();
                BaseTrackData data = new BaseTrackData();
                data.operateCode = "f000_beauty_tip";
                RequestHelper.report(data);
                return;
            }
            // Resets counters and records a match start before opening the pool activity, the same
            // steps the dialog's cancel button takes.
            TelriNexManager.getInstance().resetCounters();
            TelriNexManager.getInstance().recordMatchStart();
            LikeNewSkinSpeedDaatingActivity.startWithSource(this.$context, "into_pool");
            return;
        }
        // Requests the full original list again. PermissionRationaleCallback shows its dialog only
        // if the list it gets back is non-empty.
        PermissionHelper.instance.requestPermissions(this.$context, this.$permissionList, new PermissionRationaleCallback(this.$context));
    }

    /**
     * Cancellation is ignored.
     */
    @Override
    public void cancel() {
    }
}
