/*
 * Receives unread counts as conversation-id and count pairs, and conversation removals.
 */
package app.im.api;

import java.util.List;

import kotlin.Pair;

public interface UnreadListener {
    void onConversationRemoved(String conversationId);

    void onUnreadCountsChanged(List<Pair<String, Long>> list);
}
