/*
 * A shared one-argument callback that ignores its argument, even null, and returns Unit. It is for
 * callers that need no result handling.
 */
package app.friend;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpFunction extends Lambda implements Function1 {
    public static final NoOpFunction instance = new NoOpFunction();

    public NoOpFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
