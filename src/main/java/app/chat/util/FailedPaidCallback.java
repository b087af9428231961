/*
 * Adapts a two-argument (code, message) failure callback onto a caller's (Boolean, Integer)
 * callback. Whatever code and message arrive, it reports false with a count of 0, the opposite of
 * PaidUserCountHandler, which reports true.
 */
package app.chat.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FailedPaidCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final Function2<Boolean, Integer, Unit> callback;

    public FailedPaidCallback(Function2<? super Boolean, ? super Integer, Unit> function2) {
        super(2);
        this.callback = (Function2<Boolean, Integer, Unit>) function2;
    }

    @Override
    public Unit invoke(Integer code, String msg) {
        this.callback.invoke(Boolean.FALSE, 0);
        return Unit.INSTANCE;
    }
}
