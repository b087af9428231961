/*
 * Handles a failed shortcut fetch. It logs the error code and message under "about_chat" and
 * clears ListUpdater.loading while leaving loaded as it was.
 */
package app.chat.util;

import app.common.view.CommonHelpers;
import app.util.Logger2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShortcutLoadFailureLogger extends Lambda implements Function2 {
    public static final ShortcutLoadFailureLogger INSTANCE = new ShortcutLoadFailureLogger();

    public ShortcutLoadFailureLogger() {
        super(2);
    }

    public final void invoke(int code, String message) {
        // A null message is rejected here before anything is logged or reset.
        Intrinsics.checkNotNullParameter(message, "s");
        Logger2.Companion logger = Logger2.companion;
        CommonHelpers.logAppendInteger("拉取快捷语句失败 ", code, ' ', message, "about_chat");
        ListUpdater updater = ListUpdater.INSTANCE;
        ListUpdater.loading = false;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a Number and the second a String, otherwise the casts throw.
        invoke(((Number) obj).intValue(), (String) obj2);
        return Unit.INSTANCE;
    }
}
