package app.chat.call;

import android.app.Activity;
import android.content.Context;

import com.melvalia.xmeet.im.conversation.bean.Conversation;

import app.ui.base.BasePresenter;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Presenter contract for the conversation list, bound to a ConversationListPageView. Users and
 * conversations are addressed by user id as a String, and the open calls take the needed profile
 * or chat data directly.
 */
public interface ConversationView extends BasePresenter<ConversationListPageView> {
    void showConversations(ArrayList<Conversation> list);
    void addConversation(Conversation conversation);
    void removeConversation(String userId);
    void removeUserFromList(String userId);
    void markConversationRead(String userId);
    void setOnlineStatus(String userId, boolean isOnline);
    void showLoading();
    void hideLoading();
    void showEmptyView();
    void showNoNetwork();
    void showError(String code, String msg);
    void onLoadComplete();
    void onFriendAccepted(String userId);
    void onUserBlocked(String userId);
    void deleteConversation(String userId);
    void openUserProfile(Activity context, String userId, String userName, String avatarUrl, int likeSource);
    void openChatPage(Context context, String userId, BigDecimal price, int matchType, String userName, String avatarUrl);
    void dismissLoading();

    // The presenter's own operations, which the names above stand for.
    void blockUser(String targetUserId);
    void refresh();
    void sync();
    void initConversations();
    void onMatchUsersLoaded();
    void reloadBlockedIds();
    void update();
    void deleteConversation(Conversation conversation);
    void clearUnread(String targetId);
    void updateCallRecord(String userId, String record);
    void search(String rule);
    void changeListType(String type);
    void updateConversations(ArrayList<Conversation> list);
    void onUserUpdated(String userId);
    void setTop(String userId, boolean isTop);
    void openChat(Activity c, String userId, String faceUri, String name, int source);
}
