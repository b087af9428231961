package app.chat.call;

import com.melvalia.xmeet.im.conversation.bean.Conversation;

import app.ui.base.BaseView;

import java.util.ArrayList;

/**
 * View callbacks for the conversation list, added on top of BaseView.
 */
public interface ConversationListView2 extends BaseView {
    void onDataReceived(Object data);

    void appendConversations(ArrayList<Conversation> list, boolean isRefresh);

    void onUnreadCountChanged(int count);
}
