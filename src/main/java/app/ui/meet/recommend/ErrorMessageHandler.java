/*
 * Stateless two-argument error callback, shared through INSTANCE and passed to the recommend-user
 * request, that accepts a code and a message and does nothing with them.
 */
package app.ui.meet.recommend;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorMessageHandler extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public static final ErrorMessageHandler INSTANCE = new ErrorMessageHandler();

    @Override
    public Unit invoke(Integer p1, String p2) {
        // Unboxing p1 throws NullPointerException if the code is null.
        invoke(p1.intValue(), p2);
        return Unit.INSTANCE;
    }

    public ErrorMessageHandler() {
        super(2);
    }

    public final void invoke(int code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
