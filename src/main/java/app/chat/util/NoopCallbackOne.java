/*
 * A one-argument function object that ignores its argument and returns Unit. Its shared INSTANCE
 * serves as a callback whose result needs no handling.
 */
package app.chat.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoopCallbackOne extends Lambda implements Function1 {
    public static final NoopCallbackOne INSTANCE = new NoopCallbackOne();

    public NoopCallbackOne() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
