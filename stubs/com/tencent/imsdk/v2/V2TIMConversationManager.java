// Stand-in for com.tencent.imsdk.v2.V2TIMConversationManager of the Tencent IM SDK (the served
// imsdk 5.1.62 needs native libraries that do not load on this JVM): the logged-in user's
// conversations: the list in pages, deleting, and the listener of their changes.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        LocalClient.get().setConversationListener(listener);
    }

    /** count conversations from nextSeq on, newest last message first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        LocalClient.get().conversationPage(nextSeq, count, callback);
    }

    /** Deletes the conversation and its messages. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        LocalClient.get().deleteConversation(conversationID, callback);
    }
}
