/*
 * Success callback for clearing the previous call log. It ignores its argument, logs success under
 * the "agore" tag and returns Unit; being stateless, one INSTANCE serves every request.
 */
package app.call;

import app.util.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 清空上次通话记录成功的回调
 */
public final class ClearLastLogSuccessHandler extends Lambda implements Function1 {
    public static final ClearLastLogSuccessHandler INSTANCE = new ClearLastLogSuccessHandler();

    /**
     * 'invoke' is bridged to 'invoke' in 'Function1' types from Kotlin
     */
    @Override
    public Object invoke(Object p1) {
        Logger2.LogPrinter.logInfo("agore", "清空上次通话记录成功");
        return Unit.INSTANCE;
    }

    public ClearLastLogSuccessHandler() {
        super(1);
    }
}
