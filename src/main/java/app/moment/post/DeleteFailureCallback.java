/*
 * Turns a failure callback that receives a code and a message into the wrapped boolean callback:
 * it ignores both values, always passes false and returns Unit.
 */
package app.moment.post;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeleteFailureCallback extends Lambda implements Function2 {
    public final Function1<? super Boolean, Unit> callback;

    public DeleteFailureCallback(Function1<? super Boolean, Unit> callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object code, Object message) {
        this.callback.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
