/*
 * A zero-argument Kotlin lambda that CallStateHolder passes to LazyKt.lazy. Each invoke builds a
 * new holder, and lazy calls it only once.
 */
package app.call;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CallStateHolderFactory extends Lambda implements Function0 {
    public static final CallStateHolderFactory instance = new CallStateHolderFactory();

    @Override
    public Object invoke() {
        return new CallStateHolder();
    }

    public CallStateHolderFactory() {
        super(0);
    }
}
