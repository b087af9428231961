/*
 * Two-argument callback that ignores both arguments. It reports failure by calling the wrapped
 * callback with false and the index fixed at construction, then returns Unit.
 */
package app.call;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GiftCountFunction extends Lambda implements Function2 {
    public final Function2<Boolean, Integer, Unit> callback;
    public final int index;

    public GiftCountFunction(Function2<? super Boolean, ? super Integer, Unit> callback, int index) {
        super(2);
        this.callback = (Function2<Boolean, Integer, Unit>) callback;
        this.index = index;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        callback.invoke(Boolean.FALSE, index);
        return Unit.INSTANCE;
    }
}
