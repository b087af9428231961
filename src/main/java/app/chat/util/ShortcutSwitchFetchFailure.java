/*
 * Logs a fixed line under about_chat when fetching the shortcut switch fails. The code and message
 * are neither logged nor stored, and no state changes.
 */
package app.chat.util;

import app.util.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ShortcutSwitchFetchFailure extends Lambda implements Function2 {
    public static final ShortcutSwitchFetchFailure INSTANCE = new ShortcutSwitchFetchFailure();

    public ShortcutSwitchFetchFailure() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object message) {
        invoke(((Number) code).intValue(), (String) message);
        return Unit.INSTANCE;
    }

    public final void invoke(int code, String message) {
        Logger2.Companion.logInfo("about_chat", "拉取快捷开关失败");
    }
}
