/*
 * Turns a one-argument result callback into a call of a no-argument callback, discarding the
 * result string.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 结果转发器
 *
 * 网络请求完成后转发结果给外部回调
 */
public final class ResultForwarder extends Lambda<Unit> implements Function1<String, Unit> {
    public final Function0<Unit> callback;

    public ResultForwarder(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Unit invoke(String it) {
        // A null result throws NullPointerException before the callback runs; a null callback
        // makes the call do nothing.
        Intrinsics.checkNotNullParameter(it, "it");
        if (this.callback != null) {
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
