/*
 * Logs the result of a block request under the about_chat tag and returns Unit, so it can serve as
 * a one-argument callback.
 */
package app.chat.callback;

import app.util.Logger2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BlacklistResultLogger extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every request.
     */
    public static final BlacklistResultLogger INSTANCE = new BlacklistResultLogger();

    public BlacklistResultLogger() {
        super(1);
    }
    @Override
    public Object invoke(Object result) {
        Logger2.Companion.logInfo("about_chat", "拉黑结果：" + result);
        return Unit.INSTANCE;
    }
}
