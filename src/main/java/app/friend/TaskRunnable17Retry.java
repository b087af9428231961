/*
 * Does the same check-and-report of task 17 as TaskRunnable17, in its own Runnable class; the
 * report still depends on shouldReport.
 */
package app.friend;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable17Retry implements Runnable {
    public final MeTaskManager owner;

    public TaskRunnable17Retry(MeTaskManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MeTaskManager this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.shouldReport("17")) {
            this$0.reportTask("17");
        }
    }
}
