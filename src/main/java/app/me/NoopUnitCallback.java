/*
 * One-argument callback that ignores its argument and returns Unit; LikeMePresenter.onStop passes
 * it when a reply needs no handling.
 */
package app.me;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoopUnitCallback extends kotlin.jvm.internal.Lambda implements Function1
{
    public static final NoopUnitCallback INSTANCE;
    
    static {
        INSTANCE = new NoopUnitCallback();
    }
    
    public NoopUnitCallback() {
        super(1);
    }
    
    @Override
    public Object invoke(final Object o) {
        return Unit.INSTANCE;
    }
}
