/*
 * An empty no-argument action returning Unit and holding no state, so its single shared INSTANCE
 * can be reused everywhere.
 */
package app.chat.gift;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoopActionThree extends Lambda implements Function0 {
    public static final NoopActionThree INSTANCE = new NoopActionThree();

    public NoopActionThree() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
