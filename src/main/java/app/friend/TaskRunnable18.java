/*
 * A Runnable that asks its MeTaskManager whether task 18 should be reported. It reports the task
 * only if so and otherwise does nothing.
 */
package app.friend;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable18 implements Runnable {
    public final MeTaskManager owner;

    public TaskRunnable18(MeTaskManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MeTaskManager this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.shouldReport("18")) {
            this$0.reportTask("18");
        }
    }
}
