/*
 * Logs the size of a received quick-text list under about_chat and replaces
 * QuickTextStore.quickTexts with it. A null list is logged as null and leaves the store unchanged.
 * Unlike ShortcutPhrasesFetchSuccess, it fills quickTexts rather than fetchedQuickTexts and does
 * not touch the fetching or loaded flags.
 */
package app.chat.util;

import app.common.view.CommonHelpers;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShortcutPhrasesCacheSuccess extends Lambda implements Function1 {
    public static final ShortcutPhrasesCacheSuccess INSTANCE = new ShortcutPhrasesCacheSuccess();

    public ShortcutPhrasesCacheSuccess() {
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
            QuickTextStore.quickTexts.clear();
            QuickTextStore.quickTexts.addAll(arrayList);
        }
    }
}
