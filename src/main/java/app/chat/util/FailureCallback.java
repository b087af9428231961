/*
 * Adapts a two-argument failure (an int code and a message string) to a three-argument result
 * callback. It always reports false, false and the fixed string "autistic".
 */
package app.chat.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FailureCallback extends Lambda implements Function2 {
    public final Function3<Boolean, Boolean, String, Unit> callback;

    public FailureCallback(Function3<? super Boolean, ? super Boolean, ? super String, Unit> callback) {
        super(2);
        this.callback = (Function3<Boolean, Boolean, String, Unit>) callback;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj).intValue();
        Intrinsics.checkNotNullParameter((String) obj2, "s");

        this.callback.invoke(false, false, "autistic");

        return Unit.INSTANCE;
    }
}
