package app.friend;

import com.melvalia.xmeet.bean.MeetFacade;

import java.util.Comparator;

/**
 * Orders MeetFacade items by ascending sequence; any other element type throws
 * ClassCastException.
 */
public final class SequenceComparator implements Comparator {
    public static final SequenceComparator INSTANCE = new SequenceComparator();

    @Override
    public final int compare(Object first, Object second) {
        return ((MeetFacade) first).getSequence() - ((MeetFacade) second).getSequence();
    }
}
