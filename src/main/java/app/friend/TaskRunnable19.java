/*
 * A Runnable that checks shouldReport for task 19 on its owning MeTaskManager. It calls reportTask
 * only when that check passes.
 */
package app.friend;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable19 implements Runnable {
    public final MeTaskManager owner;

    public TaskRunnable19(MeTaskManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MeTaskManager this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.shouldReport("19")) {
            this$0.reportTask("19");
        }
    }
}
