/*
 * Wraps a Kotlin no-argument function so it can run wherever a Runnable is expected.
 */
package decoration.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lambda替代类：执行onFinish回调
 */
public final class RunOnFinishRunnable2 implements Runnable {
    public final Function0 onFinish;
    
    public RunOnFinishRunnable2(Function0 onFinish) {
        this.onFinish = onFinish;
    }
    
    @Override
    public final void run() {
        Function0 runOnFinish = onFinish;
        // A null function fails here, before invoke is reached.
        Intrinsics.checkNotNullParameter(runOnFinish, "$onFinish");
        runOnFinish.invoke();
    }
}
