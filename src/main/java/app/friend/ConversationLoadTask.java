/*
 * Removes the local conversations of the given numeric user ids, then deletes each one from the IM
 * conversation manager and drops the matching friend. Ids become decimal strings for the DAO. Each
 * IM deletion gets a ConversationCleanupCallback that shares one counter and the batch size, so
 * the final callback triggers the wrap-up.
 */
package app.friend;

import app.chat.im.ImClient;

import com.melvalia.xmeet.db.UsersDatabase;
import com.melvalia.xmeet.im.conversation.bean.Conversation;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

public final class ConversationLoadTask implements Runnable {
    public final List ids;

    public ConversationLoadTask(List ids) {
        this.ids = ids;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Iterable ids = this.ids;
        ArrayList<String> userIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ids, 10));
        for (Number id : (Iterable<Number>) ids) {
            userIds.add(String.valueOf(id.intValue()));
        }
        UsersDatabase.Companion companion = UsersDatabase.Companion;
        // The conversations are read before the delete on the next line; the other order would
        // find nothing to clean up.
        List<Conversation> conversations = companion.getInstance().getQuickMsgDao().getConversations(userIds);
        companion.getInstance().getQuickMsgDao().deleteConversations(userIds);
        Ref.IntRef counter = new Ref.IntRef();
        // If no conversations match, no callback is ever created and the wrap-up sync does not
        // run.
        int size = conversations.size();
        for (Conversation conversation : conversations) {
            String userID = conversation.getUserID();
            // A conversation without a user id skips friend removal but is still deleted from IM.
            if (userID != null) {
                FriendManager.INSTANCE.removeFriend(userID);
            }
            ImClient.getConversationManager().deleteConversation(conversation.getConversationID(),
                    new ConversationCleanupCallback(conversation, counter, size));
        }
    }
}
