package app.chat.util;

import app.util.Logger2;
import i.u.oo.e_2;
import i.u.oo.f_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Failure callback for the shortcut-switch fetch. It ignores the code and message and logs only a
 * fixed line under the about_chat tag.
 */
public final class ShortcutSwitchErrorLogger extends f_2 implements Function2 {
    public static final ShortcutSwitchErrorLogger INSTANCE = new ShortcutSwitchErrorLogger();

    public ShortcutSwitchErrorLogger() {
        super(2);
    }

    public final void invoke(int code, String message) {
        e_2.ooO(message, "s");
        Logger2.Companion equipmentid = Logger2.companion;
        Logger2.Companion.logInfo("about_chat", "拉取快捷开关失败");
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke(((Number) obj).intValue(), (String) obj2);
        return Unit.INSTANCE;
    }
}
