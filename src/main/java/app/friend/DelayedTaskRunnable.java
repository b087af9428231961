/*
 * A Runnable that reports at most one task for its owner. It reports task 101 if shouldReport
 * allows it, otherwise task 15, otherwise nothing.
 */
package app.friend;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedTaskRunnable implements Runnable {
    public final MeTaskManager owner;

    public DelayedTaskRunnable(MeTaskManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MeTaskManager this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.shouldReport("101")) {
            this$0.reportTask("101");
        } else if (this$0.shouldReport("15")) {
            this$0.reportTask("15");
        }
    }
}
