/*
 * Marks the account as deleted on the settings activity, then starts the main activity with the
 * code_log_out extra set to true.
 */
package app.settings;

import android.content.Intent;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.setting.LikeSettingAActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LogoutRunnable implements Runnable {
    public final LikeSettingAActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        LikeSettingAActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "");
        // The flag is set before the intent is sent, so it is already in place when the main
        // activity starts.
        activity.setAccountDeleted(true);
        Intrinsics.checkNotNullParameter(activity, "");
        Intent intent = new Intent(activity, (Class<?>) MeetMainActtivity.class);
        intent.putExtra("code_log_out", true);
        activity.startActivity(intent);
    }

    public LogoutRunnable(LikeSettingAActivity likeSettingAActivity) {
        this.activity = likeSettingAActivity;
    }
}
