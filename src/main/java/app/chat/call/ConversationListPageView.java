package app.chat.call;

import com.melvalia.xmeet.im.conversation.bean.Conversation;

import app.ui.base.BaseView;

import java.util.ArrayList;

/**
 * View callbacks for the conversation list, added on top of BaseView.
 */
public interface ConversationListPageView extends BaseView {
    void onDataReceived(Object data);

    void appendConversations(ArrayList<Conversation> list, boolean isRefresh);

    void onUnreadCountChanged(int count);

    // The names the presenter calls.
    default void showConversations(ArrayList<Conversation> list, boolean isRefresh) {
        appendConversations(list, isRefresh);
    }

    default void showUnreadCount(int count) {
        onUnreadCountChanged(count);
    }

    /** The newest unread conversation of a system account: its fixed icon. */
    default void showLatestIcon(int resId) {
        onDataReceived(resId);
    }

    /** The newest unread conversation: its avatar URL. */
    default void showLatestAvatar(String url) {
        onDataReceived(url);
    }
}
