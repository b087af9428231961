/*
 * Shared no-op callback for results that carry nothing: invoke casts its argument to Void and
 * returns Unit.
 */
package app.feedback;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Callback that ignores its Void result
public final class VoidResultFunction extends Lambda implements Function1 {
    /**
     * The class holds no state, so a single instance serves every caller.
     */
    public static final VoidResultFunction INSTANCE = new VoidResultFunction();

    public VoidResultFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        Void it = (Void)value;
        return Unit.INSTANCE;
    }
}
