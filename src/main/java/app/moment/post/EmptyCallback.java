/*
 * A one-argument callback that ignores its input and returns Unit; the shared INSTANCE is used
 * where a success handler must be supplied but nothing should happen.
 */
package app.moment.post;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyCallback extends Lambda implements Function1 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object response) {
        return Unit.INSTANCE;
    }
}
