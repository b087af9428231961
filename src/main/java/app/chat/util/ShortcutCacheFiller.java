/*
 * Handles a successfully fetched shortcut phrase list. It logs the item count, or null when no
 * list came back, under the "about_chat" tag. It then replaces ListUpdater.cachedList's contents
 * with the new items, and a null list leaves the cache as it was.
 */
package app.chat.util;

import app.common.view.CommonHelpers;
import app.util.Logger2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ShortcutCacheFiller extends Lambda implements Function1 {
    public static final ShortcutCacheFiller INSTANCE = new ShortcutCacheFiller();

    public ShortcutCacheFiller() {
        super(1);
    }

    public final void invoke(ArrayList shortcuts) {
        Logger2.Companion logger = Logger2.companion;
        CommonHelpers.appendAndLog(CommonHelpers.newBuilderString("拉取快捷语句成功 "),
                shortcuts != null ? Integer.valueOf(shortcuts.size()) : null, "about_chat");
        if (shortcuts != null) {
            ListUpdater.cachedList.clear();
            ListUpdater.cachedList.addAll(shortcuts);
        }
    }

    /**
     * The generic entry point casts its argument to ArrayList, so any other type throws
     * ClassCastException, and it always returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((ArrayList) obj);
        return Unit.INSTANCE;
    }
}
