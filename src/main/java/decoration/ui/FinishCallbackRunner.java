/*
 * Error path for a decoration download that posts a FinishRunnable wrapping onFinish to the main
 * looper's handler, so the finish work runs on the main thread rather than the calling one.
 */
package decoration.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 完成回调执行器
 *
 * 下载失败时切换到主线程执行回调
 */
public final class FinishCallbackRunner extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> onFinish;

    public FinishCallbackRunner(Function0<Unit> onFinish) {
        super(0);
        this.onFinish = onFinish;
    }

    @Override
    public Unit invoke() {
        DecorationCache.mainHandler.post(new FinishRunnable(onFinish));
        return Unit.INSTANCE;
    }
}
