/*
 * Activity lifecycle hooks that drive both gift broadcast workers. Resuming the main screen starts
 * their threads, and every resume and pause is reported to each worker, which counts only the
 * activities it watches.
 */
package app.push.broadcast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;

import kotlin.jvm.internal.Intrinsics;

public final class BroadcastLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * This and the other callbacks besides resume and pause only check their arguments for null.
     */
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        BroadcastManager.normalGiftWorker.unregisterActivity(activity);
        BroadcastManager.animGiftWorker.unregisterActivity(activity);
    }

    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity instanceof MeetMainActtivity) {
            // start2 starts each thread at most once, so later resumes of the main screen do
            // nothing here.
            BroadcastManager.normalGiftWorker.start2();
            BroadcastManager.animGiftWorker.start2();
        }
        // Each resume here is paired with the unregister in onActivityPaused, which keeps each
        // worker's count of resumed watched screens balanced.
        BroadcastManager.normalGiftWorker.registerActivity(activity);
        BroadcastManager.animGiftWorker.registerActivity(activity);
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
