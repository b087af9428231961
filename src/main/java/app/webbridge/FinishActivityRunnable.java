/*
 * Runnable that finishes the web view activity, so closing can be posted to run later rather than
 * done inside the calling code.
 */
package app.webbridge;

import com.melvalia.xmeet.web.MeetWebViewAActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityRunnable implements Runnable {
    public final MeetWebViewAActivity activity;

    public FinishActivityRunnable(final MeetWebViewAActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final MeetWebViewAActivity activity = this.activity;
        final MeetWebViewAActivity.Companion companion = MeetWebViewAActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
