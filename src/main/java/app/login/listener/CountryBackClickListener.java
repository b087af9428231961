/*
 * Click handler that sends a tap to the held country-selection activity's back handling, so the
 * screen behaves as if the system back button had been pressed.
 */
package app.login.listener;

import android.view.View;

import com.melvalia.xmeet.login.ui.MeetNewSkinLoginSelecctCountryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CountryBackClickListener implements View.OnClickListener {
    public final MeetNewSkinLoginSelecctCountryActivity activity;

    public CountryBackClickListener(MeetNewSkinLoginSelecctCountryActivity meetNewSkinLoginSelecctCountryActivity) {
        this.activity = meetNewSkinLoginSelecctCountryActivity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinLoginSelecctCountryActivity activity = this.activity;

        int i = MeetNewSkinLoginSelecctCountryActivity.DEFAULT_FLAG;
        // Throws a NullPointerException on the first tap if the listener was built with a null
        // activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
