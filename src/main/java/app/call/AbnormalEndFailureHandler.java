/*
 * Failure callback for the end-of-call request that CallLogRecorder sends itself when a start
 * response arrives for a call that is no longer current. It only logs the error code and message
 * under the "agore" tag.
 */
package app.call;

import app.common.view.CommonHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 异常调用"调用通话结束"的失败回调，只记录日志
 */
public final class AbnormalEndFailureHandler extends Lambda implements Function2 {
    public static final AbnormalEndFailureHandler INSTANCE = new AbnormalEndFailureHandler();

    /**
     * 'invoke' is bridged to 'invoke' in 'Function2' types from Kotlin
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        int code = ((Number) p1).intValue();
        String s = (String) p2;
        // A null message makes this parameter check throw before anything is logged.
        Intrinsics.checkNotNullParameter(s, "s");
        CommonHelpers.logInfoConcat("*************调用通话结束失败(异常调用) ", code, ' ', s, "agore");
        return Unit.INSTANCE;
    }

    public AbnormalEndFailureHandler() {
        super(2);
    }
}
