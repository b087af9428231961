/*
 * Deferred step of the delete action: after ConversationActionHandler's 500 ms post, it passes the
 * captured conversation to the presenter's addConversation, or does nothing if the presenter is
 * null at run time.
 */
package app.chat.call;

import com.melvalia.xmeet.im.conversation.bean.Conversation;

public final class ShowConversationTask implements Runnable {
    public final ConversationListFragment fragment;
    public final Conversation conversation;

    public ShowConversationTask(ConversationListFragment conversationListFragment, Conversation conversation) {
        this.fragment = conversationListFragment;
        this.conversation = conversation;
    }

    @Override
    public void run() {
        ConversationView conversationView = (ConversationView) this.fragment.presenter;
        if (conversationView != null) {
            conversationView.addConversation(this.conversation);
        }
    }
}
