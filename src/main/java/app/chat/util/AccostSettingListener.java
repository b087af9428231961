/*
 * A shared two-argument callback: it checks only that the message is non-null and returns Unit,
 * ignoring the code.
 */
package app.chat.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccostSettingListener extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public static final AccostSettingListener INSTANCE = new AccostSettingListener();

    @Override
    public Unit invoke(Integer code, String message) {
        code.intValue();
        Intrinsics.checkNotNullParameter(message, "s");
        return Unit.INSTANCE;
    }

    public AccostSettingListener() {
        super(2);
    }
}
