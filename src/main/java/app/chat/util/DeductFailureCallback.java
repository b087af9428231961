/*
 * Stateless two-argument callback shared through INSTANCE: it ignores the integer code and the
 * string message it receives, only logs a fixed info line under the "user_info" tag, and returns
 * Unit.
 */
package app.chat.util;

import app.util.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeductFailureCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public static final DeductFailureCallback INSTANCE = new DeductFailureCallback();

    public DeductFailureCallback() {
        super(2);
    }

    @Override
    public Unit invoke(Integer code, String msg) {
        Logger2.Companion.logInfo("user_info", "开始扣费和上报失败");
        return Unit.INSTANCE;
    }
}
