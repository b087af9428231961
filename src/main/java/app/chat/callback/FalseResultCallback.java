/*
 * Adapts a two-argument result callback into a no-argument function: each invoke reports false and
 * -1 to the wrapped callback and returns Unit.
 */
package app.chat.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FalseResultCallback extends Lambda implements Function0 {
    public final Function2<Boolean, Integer, Unit> callback;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function2<Boolean, Integer, Unit> function2 = this.callback;
        Boolean bool = Boolean.FALSE;
        function2.invoke(bool, -1);
        return Unit.INSTANCE;
    }

    public FalseResultCallback(Function2<? super Boolean, ? super Integer, Unit> function2) {
        super(0);
        // The unchecked cast narrows the wildcard type so invoke can pass a Boolean and an Integer
        // directly.
        this.callback = (Function2<Boolean, Integer, Unit>) function2;
    }
}
