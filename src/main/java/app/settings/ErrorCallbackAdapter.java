/*
 * Lambda of arity two that ignores the error code entirely and uses the message only for a null
 * check.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Adapts an optional no-argument callback to a (code, message) error function.
 */
public final class ErrorCallbackAdapter extends Lambda implements Function2 {

    public final Function0<Unit> callback;

    public ErrorCallbackAdapter(Function0<Unit> callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object code, Object msg) {
        // A null message throws before the callback runs, so the wrapped callback fires only when
        // a non-null message arrives.
        Intrinsics.checkNotNullParameter((String) msg, "msg");
        // With a null callback, invoke does nothing and still returns Unit.
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
