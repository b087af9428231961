/*
 * A shared one-argument callback that unboxes a Boolean and discards it. A null or non-Boolean
 * argument throws instead of returning Unit.
 */
package app.friend;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanIgnoreFunction extends Lambda implements Function1 {
    public static final BooleanIgnoreFunction instance = new BooleanIgnoreFunction();

    public BooleanIgnoreFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
