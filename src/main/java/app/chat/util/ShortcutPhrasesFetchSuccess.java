/*
 * Handles a successful quick-text fetch. It logs the list size and replaces fetchedQuickTexts,
 * which is the list AccostSendAction picks from, then marks the fetch as finished. A null list
 * keeps the old texts.
 */
package app.chat.util;

import app.common.view.CommonHelpers;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShortcutPhrasesFetchSuccess extends Lambda implements Function1 {
    public static final ShortcutPhrasesFetchSuccess INSTANCE = new ShortcutPhrasesFetchSuccess();

    public ShortcutPhrasesFetchSuccess() {
        super(1);
    }

    @Override
    public Object invoke(Object list) {
        invoke((ArrayList) list);
        return Unit.INSTANCE;
    }

    public final void invoke(ArrayList arrayList) {
        CommonHelpers.appendAndLog(CommonHelpers.newStringBuilder("拉取快捷语句成功 "), arrayList != null ? Integer.valueOf(arrayList.size()) : null, "about_chat");
        if (arrayList != null) {
            QuickTextStore.fetchedQuickTexts.clear();
            QuickTextStore.fetchedQuickTexts.addAll(arrayList);
        }
        // Both flags are updated outside the null check, so even a null result ends the fetch and
        // counts as loaded.
        QuickTextStore.quickTextsFetching = false;
        QuickTextStore.quickTextsLoaded = true;
    }
}
