/*
 * Handles a failed fetch of the shortcut switch by logging a fixed message under "about_chat". The
 * error code and message are not logged, and no ListUpdater state is touched. A null message is
 * still rejected first.
 */
package app.chat.util;

import app.util.Logger2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShortcutSwitchErrorLogger extends Lambda implements Function2 {
    public static final ShortcutSwitchErrorLogger INSTANCE = new ShortcutSwitchErrorLogger();

    public ShortcutSwitchErrorLogger() {
        super(2);
    }

    public final void invoke(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "s");
        Logger2.Companion logger = Logger2.companion;
        Logger2.Companion.logInfo("about_chat", "拉取快捷开关失败");
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke(((Number) obj).intValue(), (String) obj2);
        return Unit.INSTANCE;
    }
}
