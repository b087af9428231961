/*
 * Shows the invite popup on whichever activity is in front, or, when none is, registers the
 * helper's activity observer so the popup can be shown once one appears. The runnable holds no
 * state of its own and reads everything it needs from the host helper.
 */
package invite.ui;

import android.app.Activity;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.image.ForegroundTracker;

public final class ActivityWaitRunnable implements Runnable {
    public final ExitInviteHelper host;

    public ActivityWaitRunnable(ExitInviteHelper host) {
        this.host = host;
    }

    @Override
    public final void run() {
        ExitInviteHelper host = this.host;
        Activity activity = ForegroundTracker.Companion.getInstance(BaseApplication.Companion.getInstance()).getTopActivity();
        if (activity != null) {
            host.showInvitePopup(activity);
        } else {
            // No activity in front yet: wait for one to appear
            ForegroundTracker.Companion.getInstance(BaseApplication.Companion.getInstance()).topActivityLiveData.removeObserver(host.activityObserver);
            ForegroundTracker.Companion.getInstance(BaseApplication.Companion.getInstance()).topActivityLiveData.observeForever(host.activityObserver);
        }
    }
}
