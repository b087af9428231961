package app.webbridge;

import android.view.View;

import com.melvalia.xmeet.web.MeetWebViewAActivity;

import i.u.oo.e_2;

/**
 * Routes a click to the activity's own back handling, so a tap and the system back key behave
 * alike.
 */
public final class BackClickListener implements View.OnClickListener {
    public final MeetWebViewAActivity activity;

    public BackClickListener(final MeetWebViewAActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final JsBridgeActivity activity = this.activity;
        final MeetWebViewAActivity.Companion companion = MeetWebViewAActivity.Companion;
        e_2.ooO(activity, "this$0");
        activity.onBackPressed();
    }
}
