/*
 * Declares access to the conversation list: a listener for added, updated and cleared
 * conversations and for refresh and completion, a fetch for one user that reports through
 * IMService.ActionCallback, and cursor-based paging that delivers a ConversationResult.
 */
package app.im.api;

import com.melvalia.xmeet.im.conversation.bean.Conversation;
import com.melvalia.xmeet.im.conversation.bean.ConversationResult;

import java.util.List;

public interface ConversationManager {

    interface ConversationListener {
        void onComplete();

        void onConversationsAdded(List<Conversation> list);

        void onConversationsCleared();

        void onConversationsUpdated(List<Conversation> list);

        void onRefresh();
    }

    void getConversations(String userId, IMService.ActionCallback callback);

    void loadConversationPage(long cursor, int count, MessageSender.Callback<ConversationResult> callback);
}
