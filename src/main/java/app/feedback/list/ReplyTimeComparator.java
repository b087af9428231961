/*
 * Orders feedback replies by reply time, oldest first.
 */
package app.feedback.list;

import com.melvalia.xmeet.bean.LikeFeedbacckReply;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReplyTimeComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // compareValues treats a null as smaller than any value, so replies with no time sort
        // first.
        return ComparisonsKt.compareValues(((LikeFeedbacckReply) first).getReplyTime(), ((LikeFeedbacckReply) second).getReplyTime());
    }
}
