/*
 * Decides what happens once the audio, camera and (below Android 13) storage permission request
 * returns. When the received list holds every needed permission, it tells the presenter's view to
 * go on. Otherwise it passes the same requested list to the denied-permission check, with a
 * PermissionRationale as the next step.
 */
package com.melvalia.xmeet.ag.telrinex.activity;

import android.os.Build;

import app.telrinex.call.TelriNexMatchView;
import app.ui.dialog4.PermissionHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PermissionCheck implements PermissionHelper.PermissionCallback {
    public final boolean enabled;
    public final TelriNexPresenter presenter;
    public final ArrayList<String> requested;

    public PermissionCheck(boolean enabled, TelriNexPresenter presenter, ArrayList<String> requested) {
        this.enabled = enabled;
        this.presenter = presenter;
        this.requested = requested;
    }

    @Override
    public void onResult(ArrayList<String> permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Storage is required only below API 33, which matches what setMatchingEnabled adds to the
        // requested list; on API 33 and up, audio plus camera are enough.
        if (permissions.contains("android.permission.RECORD_AUDIO") && permissions.contains("android.permission.CAMERA") && (Build.VERSION.SDK_INT >= 33 || permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            // The enabled flag chosen when the request started picks the outcome: true reports the
            // media permissions as granted, and false shows the match card.
            if (this.enabled) {
                TelriNexMatchView view = (TelriNexMatchView) this.presenter.view;
                if (view != null) {
                    view.onMediaPermissionsGranted();
                }
            } else {
                TelriNexMatchView view = (TelriNexMatchView) this.presenter.view;
                if (view != null) {
                    view.showMatchCard();
                }
            }
        } else {
            // The original requested list is passed on, not the received one, so the check covers
            // everything that was asked for.
            PermissionHelper.PermissionRequester.checkDeniedPermissions(this.presenter.activity, this.requested, new PermissionRationale(this.presenter, this.enabled));
        }
    }

    @Override
    public void cancel() {
    }
}
