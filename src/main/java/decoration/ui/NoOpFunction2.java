/*
 * A shared singleton two-argument Kotlin function that ignores both arguments and returns Unit;
 * super(2) declares its arity.
 */
package decoration.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoOpFunction2 extends Lambda implements Function2 {
    public static final NoOpFunction2 INSTANCE = new NoOpFunction2();

    // Ignores both arguments
    public Unit invoke(Object value, Object label) {
        return Unit.INSTANCE;
    }

    public NoOpFunction2() {
        super(2);
    }

}
