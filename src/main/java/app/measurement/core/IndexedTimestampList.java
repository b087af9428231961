/*
 * Mutable message built through MessageBuilder, with a copier that supports copy-on-write.
 */
package app.measurement.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter index with all the times (in seconds) it matched.
 */
public final class IndexedTimestampList {
    public int index;
    public final List<Long> times = new ArrayList<>();

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new IndexedTimestampList(), IndexedTimestampList::copy);
    }

    public static void setIndex(IndexedTimestampList message, int index) {
        message.index = index;
    }

    /**
     * Appends to the times already held; nothing in this class clears them.
     */
    public static void addAllTimes(IndexedTimestampList message, List<Long> times) {
        message.times.addAll(times);
    }

    /**
     * The times list is copied, so later appends to the copy leave the original unchanged.
     */
    private static Object copy(Object message) {
        IndexedTimestampList from = (IndexedTimestampList) message;
        IndexedTimestampList copy = new IndexedTimestampList();
        copy.index = from.index;
        copy.times.addAll(from.times);
        return copy;
    }
}
