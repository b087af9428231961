/*
 * Orders MeetFacaade items by ascending sequence. For example, sequences 5 and 2 give 3, so the
 * item with 2 sorts first.
 */
package app.friend;

import com.melvalia.xmeet.bean.MeetFacaade;

import java.util.Comparator;

public final class SequenceComparator implements Comparator {
    public static final SequenceComparator INSTANCE = new SequenceComparator();

    @Override
    public final int compare(Object first, Object second) {
        return ((MeetFacaade) first).getSequence() - ((MeetFacaade) second).getSequence();
    }
}
