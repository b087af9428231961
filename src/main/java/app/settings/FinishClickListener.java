/*
 * Click handler that finishes the held MeetPushNotifyyActivity when its view is tapped. The view
 * argument is ignored, so it can be attached to any close control.
 */
package app.settings;

import android.view.View;

import com.melvalia.xmeet.setting.MeetPushNotifyyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements View.OnClickListener {
    public final MeetPushNotifyyActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        this.activity.finish();
    }

    public FinishClickListener(MeetPushNotifyyActivity activity) {
        this.activity = activity;
    }
}
