/*
 * Failure callback for CallLogRecorder.endCall's request. It unboxes the error code, requires a
 * non-null message and logs both. It neither retries nor touches the wallet, so the balance stays
 * as endCall already adjusted it.
 */
package app.call;

import app.common.view.CommonHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 调用通话结束失败的回调
 */
public final class EndCallFailureHandler extends Lambda implements Function2 {
    public static final EndCallFailureHandler INSTANCE = new EndCallFailureHandler();

    /**
     * 'invoke' is bridged to 'invoke' in 'Function2' types from Kotlin
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        int code = ((Number) p1).intValue();
        String s = (String) p2;
        Intrinsics.checkNotNullParameter(s, "s");
        CommonHelpers.logInfoConcat("*************调用通话结束失败 ", code, ' ', s, "agore");
        return Unit.INSTANCE;
    }

    public EndCallFailureHandler() {
        super(2);
    }
}
