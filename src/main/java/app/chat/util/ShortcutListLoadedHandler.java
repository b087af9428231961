/*
 * Handles a successfully fetched shortcut list in the same way as ShortcutCacheFiller, but fills
 * ListUpdater.pendingList instead. It then clears the loading flag and sets loaded, so a load
 * finishes even when the list is null.
 */
package app.chat.util;

import app.common.view.CommonHelpers;
import app.util.Logger2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ShortcutListLoadedHandler extends Lambda implements Function1 {
    public static final ShortcutListLoadedHandler INSTANCE = new ShortcutListLoadedHandler();

    public ShortcutListLoadedHandler() {
        super(1);
    }

    public final void invoke(ArrayList shortcuts) {
        Logger2.Companion logger = Logger2.companion;
        CommonHelpers.appendAndLog(CommonHelpers.newBuilderString("拉取快捷语句成功 "),
                shortcuts != null ? Integer.valueOf(shortcuts.size()) : null, "about_chat");
        if (shortcuts != null) {
            ListUpdater.pendingList.clear();
            ListUpdater.pendingList.addAll(shortcuts);
        }
        ListUpdater updater = ListUpdater.INSTANCE;
        // Both flags change after the list is copied, so pendingList already holds the new items
        // whenever loaded reads true.
        ListUpdater.loading = false;
        ListUpdater.loaded = true;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ArrayList) obj);
        return Unit.INSTANCE;
    }
}
