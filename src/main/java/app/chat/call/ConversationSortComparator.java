/*
 * Comparator for sorting Conversation objects by their top flag and getLastTime.
 */
package app.chat.call;

import com.melvalia.xmeet.im.conversation.bean.Conversation;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

// Pinned conversations come first; within each group the most recent one comes first.
public final class ConversationSortComparator implements Comparator<Conversation> {
    public int compare(Conversation o1, Conversation o2) {
        // Null conversations are rejected by checkNotNull rather than sorted to either end.
        Intrinsics.checkNotNull(o1);
        int top = o1.getTop() ? 1 : 0;
        Intrinsics.checkNotNull(o2);
        // Only a mixed pair reaches this return, so o1 being top is enough to place it first.
        if (top != (o2.getTop() ? 1 : 0)) {
            return o1.getTop() ? -1 : 1;
        }
        // Both branches order by descending lastTime. For example, 200 against 100 gives -1. Equal
        // times return 0, which leaves their relative order to the sort.
        if (o1.getTop()) {
            if (o1.getLastTime() > o2.getLastTime()) {
                return -1;
            }
            if (o1.getLastTime() < o2.getLastTime()) {
                return 1;
            }
        } else {
            if (o1.getLastTime() > o2.getLastTime()) {
                return -1;
            }
            if (o1.getLastTime() < o2.getLastTime()) {
                return 1;
            }
        }
        return 0;
    }
}
