/*
 * Sends a tap on a conversation's menu control to onConversationMenuClick with the conversation
 * fixed at construction; it is ignored while no listener is set.
 */
package app.conversation.list;

import android.view.View;

import com.melvalia.xmeet.im.conversation.bean.Conversation;

public final class ConversationMenuClickListener implements View.OnClickListener {
    public final ConversationAdapter host;

    public final Conversation conversation;

    public ConversationMenuClickListener(final ConversationAdapter adapter, final Conversation conversation2){
        host = adapter;
        conversation = conversation2;
    }

    @Override
    public final void onClick(final View view){
        // Looked up per click, so a replaced listener applies at once.
        ConversationAdapter.Listener listener = host.listener;
        if (listener != null) {
            listener.onConversationMenuClick(conversation);
        }
    }
}
