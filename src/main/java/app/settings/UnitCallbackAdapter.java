/*
 * Lambda of arity one that ignores its argument, runs the wrapped callback if one is present, and
 * returns Unit.
 */
package app.settings;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Adapts an optional no-argument callback to a one-argument function.
 */
public final class UnitCallbackAdapter extends Lambda implements Function1 {

    public final Function0<Unit> callback;

    public UnitCallbackAdapter(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object arg) {
        // A null callback turns invoke into a no-op that still returns Unit.
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
