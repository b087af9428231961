/*
 * One-argument callback that accepts a value of any type, since it is declared raw, and returns
 * Unit without acting; INSTANCE is shared.
 */
package app.moment.filter;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 空回调，不做任何事
 */
public final class NoOpCallback extends Lambda implements Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // 空回调，什么都不做
        return Unit.INSTANCE;
    }
}
