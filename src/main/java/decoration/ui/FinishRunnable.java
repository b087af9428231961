package decoration.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the finish callback it was built with; posted to the main thread by FinishCallbackRunner.
 */
public final class FinishRunnable implements Runnable {
    public final Function0<Unit> onFinish;

    public FinishRunnable(Function0<Unit> onFinish) {
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        onFinish.invoke();
    }
}
