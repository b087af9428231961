/*
 * Adapts a two-argument callback (an int code and a String) into a one-argument Boolean callback
 * that always reports true to the wrapped function.
 */
package app.chat.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Function2 - 回调
 */
public final class BooleanResultAction extends Lambda implements Function2 {

    @Override
    public Object invoke(Object code, Object o) {
        ((Number) code).intValue();
        String text = (String)o;
        // Throws if the second argument is null, so callers must pass a string even though only
        // true is forwarded.
        Intrinsics.checkNotNullParameter(text, "s");
        // Neither the code nor the text changes the outcome.
        this.callback.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public BooleanResultAction(Function1<? super Boolean, Unit> function1) {
        super(2);
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    public final Function1<Boolean, Unit> callback;
}
