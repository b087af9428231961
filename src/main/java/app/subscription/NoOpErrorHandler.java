/*
 * Error callback that drops the failure: it unboxes the code, requires a non-null message and
 * returns Unit, so a failed status refresh is ignored.
 */
package app.subscription;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoOpErrorHandler extends Lambda implements Function2 {
    public static final NoOpErrorHandler instance = new NoOpErrorHandler();

    public NoOpErrorHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object msg) {
        ((Number) code).intValue();
        Intrinsics.checkNotNullParameter((String) msg, "msg");
        return Unit.INSTANCE;
    }
}
