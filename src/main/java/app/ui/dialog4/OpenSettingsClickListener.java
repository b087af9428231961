/*
 * On a dialog click, runs an optional dismiss callback and then opens the system settings page for
 * this app, so the user can change its permissions.
 */
package app.ui.dialog4;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final Function0<Unit> $onDismiss;
    public final Context $context;

    public OpenSettingsClickListener(Function0<Unit> $onDismiss, Context $context) {
        this.$onDismiss = $onDismiss;
        this.$context = $context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback runs before the settings screen is launched, even if launching later fails.
        Function0<Unit> onDismiss = this.$onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
        // Open this app's page in the system settings
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package name is read from the application context, so it is the installed app's own
        // package, written as a package URI.
        intent.setData(Uri.fromParts("package", this.$context.getApplicationContext().getPackageName(), (String) null));
        ((Activity) this.$context).startActivity(intent);
    }
}
