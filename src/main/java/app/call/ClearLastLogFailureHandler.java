/*
 * Failure callback for the request that clears the previous call log. It unboxes the error code,
 * requires a non-null message and logs both under the "agore" tag. It holds no state, so the
 * single INSTANCE is shared.
 */
package app.call;

import app.common.view.CommonHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 清空上次通话记录失败的回调
 */
public final class ClearLastLogFailureHandler extends Lambda implements Function2 {
    public static final ClearLastLogFailureHandler INSTANCE = new ClearLastLogFailureHandler();

    /**
     * 'invoke' is bridged to 'invoke' in 'Function2' types from Kotlin
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        int code = ((Number) p1).intValue();
        String s = (String) p2;
        Intrinsics.checkNotNullParameter(s, "s");
        CommonHelpers.logInfoConcat("清空上次通话记录失败 ", code, ' ', s, "agore");
        return Unit.INSTANCE;
    }

    public ClearLastLogFailureHandler() {
        super(2);
    }
}
