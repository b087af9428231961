/*
 * Two-argument callback that turns a failure report, made of a number and a message, into a call
 * of the wrapped callback with false and a paid count of 0.
 */
package app.chat.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FailureCallback extends Lambda implements Function2 {

    public final Function2<Boolean, Integer, Unit> callback;

    @Override
    public final Object invoke(Object p1, Object p2) {
        int intValue = ((Number) p1).intValue();
        String debugMessage = (String) p2;

        // A null message throws here, before the wrapped callback runs, so callers then get no
        // result at all.
        Intrinsics.checkNotNullParameter(debugMessage, "msg");

        Boolean success = false;
        // The paid count reported on failure is always 0.
        Integer paid = 0;
        this.callback.invoke(success, paid);
        return Unit.INSTANCE;
    }

    public FailureCallback(Function2<? super Boolean, ? super Integer, Unit> callback) {
        super(2);
        this.callback = (Function2<Boolean, Integer, Unit>) callback;
    }

}
