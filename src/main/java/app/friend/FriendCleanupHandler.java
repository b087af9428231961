/*
 * Completion callback for automatic friend cleanup. It ignores its argument, logs completion,
 * moves the ClearCacheDialog to state 3 and refreshes its view, then re-syncs friends from the
 * server.
 */
package app.friend;

import app.settings.ClearCacheDialog;
import app.util.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FriendCleanupHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ClearCacheDialog state;

    public FriendCleanupHandler(ClearCacheDialog clearCacheDialog) {
        super(1);
        this.state = clearCacheDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Object obj) {
        FriendManager friendManager = FriendManager.INSTANCE;
        ViewExtKt.logInfoTagged(friendManager, FriendManager.TAG, "自动清理好友完成");
        ClearCacheDialog clearCacheDialog = this.state;
        // The state is set before updateView, so the redraw shows state 3.
        clearCacheDialog.state = 3;
        clearCacheDialog.updateView();
        friendManager.syncFriendsFromServer();
        return Unit.INSTANCE;
    }
}
