/*
 * Handles a successful shortcut switch fetch by logging the response under about_chat. No store or
 * flag is changed here.
 */
package app.chat.util;

import app.util.Logger2;

import com.melvalia.xmeet.bean.MeetConfigReesponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShortcutSwitchFetchSuccess extends Lambda implements Function1 {
    public static final ShortcutSwitchFetchSuccess INSTANCE = new ShortcutSwitchFetchSuccess();

    public ShortcutSwitchFetchSuccess() {
        super(1);
    }

    @Override
    public Object invoke(Object response) {
        invoke((MeetConfigReesponse) response);
        return Unit.INSTANCE;
    }

    public final void invoke(MeetConfigReesponse meetConfigReesponse) {
        // String concatenation writes a null response as "null", so this line is logged even when
        // the response is null.
        Logger2.Companion.logInfo("about_chat", "拉取快捷开关成功 " + meetConfigReesponse);
        // The value is compared with the string "true" only for a non-null response, and
        // Intrinsics.areEqual accepts a null value without throwing.
        if (meetConfigReesponse != null) {
            // The comparison result is not kept.
            Intrinsics.areEqual(meetConfigReesponse.getValue(), "true");
        }
    }
}
