/*
 * Logs a successful skip request and ignores its result; a single shared instance is reused for
 * every call because it holds no state.
 */
package app.telrinex.call;

import app.util.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SkipSuccessCallback extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final SkipSuccessCallback instance = new SkipSuccessCallback();

    @Override
    public Object invoke(Object result) {
        Logger2.Companion.logInfo("agore","男性调用跳过接口成功");
        return Unit.INSTANCE;
    }

    public SkipSuccessCallback() {
        super(1);
    }
}
