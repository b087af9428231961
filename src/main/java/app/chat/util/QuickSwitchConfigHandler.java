/*
 * Shared callback for the quick-switch config response: it logs the response under the about_chat
 * tag. For a non-null response it compares the value with "true".
 */
package app.chat.util;

import com.melvalia.xmeet.bean.MeetConfigReesponse;

import app.util.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuickSwitchConfigHandler extends Lambda<Unit> implements Function1<MeetConfigReesponse, Unit> {
    public static final QuickSwitchConfigHandler INSTANCE = new QuickSwitchConfigHandler();

    @Override
    public Unit invoke(MeetConfigReesponse meetConfigReesponse) {
        MeetConfigReesponse value = meetConfigReesponse;
        Logger2.LogPrinter logPrinter = Logger2.companion;
        // Logging happens before the null check, so a null response is logged too.
        Logger2.LogPrinter.logInfo("about_chat", "拉取快捷开关成功 " + value);
        if (value != null) {
            QuickTextStore store = QuickTextStore.INSTANCE;
            Intrinsics.areEqual(value.getValue(), "true");
        }
        return Unit.INSTANCE;
    }

    public QuickSwitchConfigHandler() {
        super(1);
    }
}
