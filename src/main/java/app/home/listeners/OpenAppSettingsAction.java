/*
 * Serves as the dismiss callback that RecommendFragment sets on its LocationTipDialog. When
 * invoked, it opens the system details page for the app's own package.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.ui.dialog2.LocationTipDialog;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenAppSettingsAction extends Lambda implements Function0 {
    public final LocationTipDialog permissionView;
    public final RecommendFragment fragment;

    // Opens this app's system settings page.
    @Override
    public Object invoke() {
        Intent settingIntent = new Intent();
        settingIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data URI has the form "package:<name>". The package name is read through the
        // dialog's application context.
        settingIntent.setData(Uri.fromParts("package", this.permissionView.getContext().getApplicationContext().getPackageName(), null));
        Activity activity = this.fragment.getActivity();
        // If the fragment has already left its activity, nothing is started. Unit is still
        // returned, as Function0 requires.
        if (activity != null) {
            activity.startActivity(settingIntent);
        }

        return Unit.INSTANCE;
    }

    public OpenAppSettingsAction(LocationTipDialog permissionView, RecommendFragment fragment) {
        // Passing 0 to Lambda declares the arity of this zero-argument function.
        super(0);
        this.permissionView = permissionView;
        this.fragment = fragment;
    }
}
