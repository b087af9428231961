/*
 * Logs a failed skip request's code and message and does nothing else; one shared instance serves
 * every call.
 */
package app.telrinex.call;

import app.common.view.CommonHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SkipFailureCallback extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final SkipFailureCallback instance = new SkipFailureCallback();

    public final Object invoke(int c, String s) {
        CommonHelpers.logWithTextSeparator("男性调用跳过接口失败 ", c, "  ", s, "agore");
        return Unit.INSTANCE;
    }


    @Override
    public Object invoke(Object code, Object message) {
        // Unboxes the generic arguments and delegates to the typed overload.
        return this.invoke(((Number) code).intValue(), (String) message );
    }

    public SkipFailureCallback() {
        super(2);
    }
}
