package app.call;

import kotlin.jvm.functions.Function0;

import i.u.oo.f_2;

public final class CallStateHolderFactory extends f_2 implements Function0 {
    public static final CallStateHolderFactory instance = new CallStateHolderFactory();

    @Override
    public Object invoke() {
        // Every call builds a new CallStateHolder, and with it a new CallStateListener.
        return new CallStateHolder();
    }

    public CallStateHolderFactory() {
        super(0);
    }
}
