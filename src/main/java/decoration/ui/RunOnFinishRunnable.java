/*
 * Runnable that invokes a stored Kotlin Function0 when run, after Intrinsics checks it is
 * non-null. This lets that callback be posted wherever a Runnable is accepted.
 */
package decoration.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class RunOnFinishRunnable implements Runnable {
    public final Function0 onFinish;

    @Override
    public final void run() {
        Function0 callback = this.onFinish;
        Intrinsics.checkNotNullParameter(callback, "$onFinish");
        callback.invoke();
    }

    public RunOnFinishRunnable(Function0 function0) {
        this.onFinish = function0;
    }
}
