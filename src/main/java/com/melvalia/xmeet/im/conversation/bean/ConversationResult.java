/*
 * Mutable holder for a list of Conversation items, a long sequence value and a finished flag. Each
 * setter simply replaces one field, and nothing here checks the values.
 */
package com.melvalia.xmeet.im.conversation.bean;

import java.util.ArrayList;
import java.util.List;

public final class ConversationResult {
    private long nextSeq;
    private boolean isFinshed;
    /**
     * Starts as an empty list, so the getter returns a non-null list until a setter is given null.
     */
    private List<Conversation> counversationList = new ArrayList();

    public final List<Conversation> getCounversationList() {
        return this.counversationList;
    }

    public final long getNextSeq() {
        return this.nextSeq;
    }

    public final boolean isFinshed() {
        return this.isFinshed;
    }

    public final void setCounversationList(List<Conversation> list) {
        this.counversationList = list;
    }

    public final void setFinshed(boolean isFinshed) {
        this.isFinshed = isFinshed;
    }

    public final void setNextSeq(long nextSeq) {
        this.nextSeq = nextSeq;
    }

    /**
     * The suffixed setters assign the same fields as the plain setters, so calling either form has
     * the same effect.
     */
    public final void setCounversationList$im_googleplayRelease(List<Conversation> list) {
        this.counversationList = list;
    }

    public final void setFinshed$im_googleplayRelease(boolean isFinshed) {
        this.isFinshed = isFinshed;
    }

    public final void setNextSeq$im_googleplayRelease(long nextSeq) {
        this.nextSeq = nextSeq;
    }
}
