/*
 * Turns a success callback into the wrapped boolean callback: it ignores the response, always
 * passes true and returns Unit, as the counterpart of the false-reporting failure adapter.
 */
package app.moment.post;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteSuccessCallback extends Lambda implements Function1 {
    public final Function1<? super Boolean, Unit> callback;

    public DeleteSuccessCallback(Function1<? super Boolean, Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object response) {
        this.callback.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
