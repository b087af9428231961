/*
 * Click listener that closes the floating-window permission activity it was built with by calling
 * finish on it; it keeps no other state.
 */
package app.floatview;

import android.view.View;

import com.melvalia.xmeet.ag.float_.MeetMyFloatPermisssionActivity;

public final class FloatPermissionCloseListener implements View.OnClickListener {
    public final MeetMyFloatPermisssionActivity activity;

    public FloatPermissionCloseListener(final MeetMyFloatPermisssionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        MeetMyFloatPermisssionActivity activity = this.activity;

        activity.finish();
    }
}
