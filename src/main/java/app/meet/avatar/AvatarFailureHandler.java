/*
 * Handles a failed fetch of the fake-avatar list. It logs the failure and clears
 * AvatarPreloader.loading so another fetch can be started; loaded is left unchanged.
 */
package app.meet.avatar;

import app.util.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarFailureHandler extends Lambda implements Function2 {
    public static final AvatarFailureHandler INSTANCE = new AvatarFailureHandler();

    public AvatarFailureHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object code, Object message) {
        ((Number) code).intValue();
        // Only checks that the message is non-null; its text is not logged.
        Intrinsics.checkNotNullParameter((String) message, "s");
        Logger2.LogPrinter.logInfo("agore", "开始准备拉取速配队列中的假头像失败");
        AvatarPreloader.loading = false;
        return Unit.INSTANCE;
    }
}
