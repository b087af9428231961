/*
 * Click listener that forwards a click to the web view activity's onBackPressed, so the on-screen
 * back control acts like the system back key.
 */
package app.webbridge;

import android.view.View;

import com.melvalia.xmeet.web.MeetWebViewAActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final MeetWebViewAActivity activity;

    public BackClickListener(final MeetWebViewAActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // MeetWebViewAActivity is assigned to a JsBridgeActivity variable, so the back handling
        // runs through that type.
        final JsBridgeActivity activity = this.activity;
        final MeetWebViewAActivity.Companion companion = MeetWebViewAActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
