/*
 * A dialog click that gives up on a pending permission request: it reports the denied permissions
 * to the stored callback, then clears all shared request state in PermissionHelper.
 */
package app.ui.dialog4;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ResetPermissionListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PermissionHelper.PermissionCallback callback = PermissionHelper.permissionCallback;
        if (callback != null) {
            ArrayList<String> list = PermissionHelper.deniedPermissions;
            // Whenever a callback is set, deniedPermissions must be non-null, or this check throws
            // before any state is cleared.
            Intrinsics.checkNotNull(list);
            // The callback gets the list before the fields below are nulled, so it still sees the
            // denied permissions.
            callback.onDenied(list);
        }
        // Clear the pending request state
        PermissionHelper.openedSettings = false;
        // Clearing these fields releases the stored context and callback, and the next request
        // starts from empty state.
        PermissionHelper.context = null;
        PermissionHelper.permissions = null;
        PermissionHelper.deniedPermissions = null;
        PermissionHelper.permissionCallback = null;
    }
}
