/*
 * Click handler that finishes the held MeetSettingHWWActivity, closing that screen. The view
 * argument is ignored, so it can be attached to any control.
 */
package app.settings;

import android.view.View;

import com.melvalia.xmeet.setting.MeetSettingHWWActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final MeetSettingHWWActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        this.activity.finish();
    }

    public CloseClickListener(MeetSettingHWWActivity activity) {
        this.activity = activity;
    }
}
