/*
 * Acts as a two-argument Kotlin function that takes an error code and message from a failed
 * request, logs them with a fixed prefix under the "about_gift" tag, and returns Unit; it holds no
 * state, so the one INSTANCE is shared.
 */
package app.bag;

import app.common.view.CommonHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AutoShowFailureLogger extends Lambda implements Function2 {
    public static final AutoShowFailureLogger INSTANCE = new AutoShowFailureLogger();

    @Override
    public Object invoke(Object rawCode, Object rawMessage) {
        int code = ((Number) rawCode).intValue();
        String s = (String) rawMessage;
        // A null message throws here, before anything is logged.
        Intrinsics.checkNotNullParameter(s, "s");
        CommonHelpers.logCodeMessage("\u5f00\u59cb\u62c9\u53d6\u793c\u7269\u793c\u5305\u81ea\u52a8\u5f39\u51fa\u5931\u8d25 ", code,
                ' ', s, "about_gift");
        return Unit.INSTANCE;
    }

    public AutoShowFailureLogger() {
        super(2);
    }
}
