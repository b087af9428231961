// Stand-in for com.tencent.imsdk.v2.V2TIMConversationResult of the Tencent IM SDK (the served imsdk
// 5.1.62 needs native libraries that do not load on this JVM): one page of the conversation list:
// the conversations, the seq to ask the next page from, and whether this was the last page.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    private final List<V2TIMConversation> conversationList;
    private final long nextSeq;
    private final boolean finished;

    V2TIMConversationResult(List<V2TIMConversation> conversationList, long nextSeq, boolean finished) {
        this.conversationList = conversationList;
        this.nextSeq = nextSeq;
        this.finished = finished;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public boolean isFinished() {
        return finished;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
