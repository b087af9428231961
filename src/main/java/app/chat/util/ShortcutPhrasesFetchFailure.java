/*
 * Logs a failed quick-text fetch, with its code and message, under about_chat. It then clears
 * QuickTextStore.quickTextsFetching so the store no longer reports a fetch in progress, and leaves
 * quickTextsLoaded as it was.
 */
package app.chat.util;

import app.common.view.CommonHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ShortcutPhrasesFetchFailure extends Lambda implements Function2 {
    public static final ShortcutPhrasesFetchFailure INSTANCE = new ShortcutPhrasesFetchFailure();

    public ShortcutPhrasesFetchFailure() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object message) {
        invoke(((Number) code).intValue(), (String) message);
        return Unit.INSTANCE;
    }

    public final void invoke(int code, String message) {
        CommonHelpers.logJoined("拉取快捷语句失败 ", code, ' ', message, "about_chat");
        QuickTextStore.quickTextsFetching = false;
    }
}
