// Stand-in for com.tencent.imsdk.v2.V2TIMConversationListener of the Tencent IM SDK (the served
// imsdk 5.1.62 needs native libraries that do not load on this JVM): the conversation list's
// events: the sync after login, new and changed conversations, on the main thread. The SDK stand-in
// keeps its state in this process (LocalClient) and relays messages through
// stubs/localserver/ImRelay.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onSyncServerStart() {
    }

    public void onSyncServerFinish() {
    }

    public void onSyncServerFailed() {
    }

    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
