/*
 * Click listener that opens the system app-details settings screen for this application. It builds
 * the intent from the fragment's context and starts it from the fragment's activity.
 */
package app.moment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAppSettingsListener implements View.OnClickListener {
    public final MomentSquareFragment fragment;
    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int defaultIndex = MomentSquareFragment.DEFAULT_INDEX;
        // Throws if the captured fragment reference is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Context context = fragment.getContext();
        // Context and activity must both be present, so the click has to arrive while the fragment
        // is attached; otherwise these checks throw.
        Intrinsics.checkNotNull(context);
        // The package name comes from the application context and fills a package: URI, which
        // selects this app's details page.
        intent.setData(Uri.fromParts("package", context.getApplicationContext().getPackageName(), null));
        Activity activity = fragment.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.startActivity(intent);
    }

    public OpenAppSettingsListener(MomentSquareFragment fragment) {
        this.fragment = fragment;
    }
}
