/*
 * Shared error callback that discards the code and the message; its only effect is that a null
 * message throws from checkNotNullParameter.
 */
package app.pay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoOpErrorHandler extends Lambda implements Function2 {
    public static final NoOpErrorHandler instance = new NoOpErrorHandler();

    @Override
    public final Object invoke(Object code, Object msg) {
        ((Number) code).intValue();
        Intrinsics.checkNotNullParameter((String) msg, "msg");
        return Unit.INSTANCE;
    }

    public NoOpErrorHandler() {
        super(2);
    }
}
