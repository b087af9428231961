/*
 * Handles the result of the denied-permission check. A non-empty list brings up a dialog that
 * cannot be dismissed without a choice: it explains the need and offers to open settings or to
 * decline, and both buttons are tied to the same RetryAction. An empty list shows the match card
 * directly when enabled is false and does nothing when it is true.
 */
package com.melvalia.xmeet.ag.telrinex.activity;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.funme.lite.R;

import app.telrinex.call.TelriNexMatchView;
import app.ui.dialog4.CallbackClickListener;
import app.ui.dialog4.OpenSettingsClickListener;
import app.ui.dialog4.PermissionHelper;
import app.res.StringRes2;
import app.res.StyleRes;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PermissionRationale implements PermissionHelper.PermissionCallback {
    public final TelriNexPresenter presenter;
    public final boolean enabled;

    public PermissionRationale(TelriNexPresenter presenter, boolean enabled) {
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public void onResult(ArrayList<String> permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Only the size is tested, so any entry at all counts as something still missing; the
        // content is not read.
        if (permissions.size() > 0) {
            TelriNexPresenter telriNexPresenter = this.presenter;
            Activity activity = telriNexPresenter.activity;
            String string = activity.getString(R.string.chat_permission_title);
            Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.chat_permission_title)");
            String string2 = this.presenter.activity.getString(R.string.chat_permission_tip);
            Intrinsics.checkNotNullExpressionValue(string2, "activity.getString(R.string.chat_permission_tip)");
            RetryAction callback = new RetryAction(this.enabled, this.presenter);
            // These checks only repeat what the lines above already ensure, so they never fail
            // here.
            Intrinsics.checkNotNullParameter(activity, "c");
            Intrinsics.checkNotNullParameter(string, "title");
            Intrinsics.checkNotNullParameter(string2, "tip");
            // setCancelable(false) stops back presses and outside taps from closing the dialog, so
            // the flow goes on only through one of the two buttons.
            AlertDialog.Builder message = new AlertDialog.Builder(activity, StyleRes.DefaultDialogTheme).setCancelable(false).setTitle(string).setMessage(string2);
            AlertDialog.Builder positiveButton = message.setPositiveButton(activity.getText(StringRes2.permission_goto_set), new OpenSettingsClickListener(callback, activity));
            // Both listeners get the same RetryAction, so either choice is tied to the same
            // enabled flag.
            positiveButton.setNegativeButton(activity.getText(StringRes2.permission_no_set), new CallbackClickListener(callback)).show();
        } else if (!this.enabled) {
            TelriNexMatchView view = (TelriNexMatchView) this.presenter.view;
            if (view != null) {
                view.showMatchCard();
            }
        }
    }

    @Override
    public void cancel() {
    }
}
