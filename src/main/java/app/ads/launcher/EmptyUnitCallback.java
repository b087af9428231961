/*
 * Shared one-argument Kotlin function that ignores its argument and returns Unit. It can be passed
 * wherever a callback must be given but nothing should happen.
 */
package app.ads.launcher;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmptyUnitCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final EmptyUnitCallback INSTANCE = new EmptyUnitCallback();

    public EmptyUnitCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
