/*
 * Shared background task that writes every cached UserConversationExt in FriendManager's map into
 * the database through insertAll.
 */
package app.friend;

import app.data.db.UserConversationExtDao;

import com.melvalia.xmeet.db.UsersDatabase;
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;

import java.util.Collection;
import java.util.ConcurrentModificationException;

import kotlin.jvm.internal.Intrinsics;

public final class SaveUserExtTask implements Runnable {
    public static final SaveUserExtTask INSTANCE = new SaveUserExtTask();

    @Override // java.lang.Runnable
    public final void run() {
        // If the map changes while its values are being written, the
        // ConcurrentModificationException is swallowed and this run is dropped without a retry.
        try {
            UserConversationExtDao dao = UsersDatabase.Companion.getInstance().conversationExtDao();
            Collection<UserConversationExt> collection = FriendManager.userConversationExtMap.values();
            Intrinsics.checkNotNullExpressionValue(collection, "userConversationExtMap.values");
            dao.insertAll(collection);
        } catch (ConcurrentModificationException e) {
            // the cache changed while saving; this round is skipped
        }
    }
}
