/*
 * Mutable filter results message built through MessageBuilder. Its four lists start empty; the bit
 * setters replace a list's contents while the add methods append to it, and copy fills a fresh
 * instance from an existing one.
 */
package app.measurement.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of an audience's filters: value and override bits (64 a long) and the match times
 * per filter index.
 */
public final class FilterResults {
    public final List<Long> valueBits = new ArrayList<>();
    public final List<Long> overrideBits = new ArrayList<>();
    public final List<IndexedTimestamp> timestamps = new ArrayList<>();
    public final List<IndexedTimestampList> timestampLists = new ArrayList<>();

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new FilterResults(), FilterResults::copy);
    }

    /**
     * Replaces rather than appends, so calling it twice keeps only the second list. A null list
     * throws NullPointerException from addAll.
     */
    public static void setValueBits(FilterResults message, List<Long> bits) {
        message.valueBits.clear();
        message.valueBits.addAll(bits);
    }

    public static void setOverrideBits(FilterResults message, List<Long> bits) {
        message.overrideBits.clear();
        message.overrideBits.addAll(bits);
    }

    public static void addAllTimestamps(FilterResults message, List<IndexedTimestamp> timestamps) {
        message.timestamps.addAll(timestamps);
    }

    public static void addAllTimestampLists(FilterResults message, List<IndexedTimestampList> lists) {
        message.timestampLists.addAll(lists);
    }

    /**
     * Copies the lists but not their elements: the IndexedTimestamp and IndexedTimestampList
     * objects are shared with the original.
     */
    private static Object copy(Object message) {
        FilterResults from = (FilterResults) message;
        FilterResults copy = new FilterResults();
        copy.valueBits.addAll(from.valueBits);
        copy.overrideBits.addAll(from.overrideBits);
        copy.timestamps.addAll(from.timestamps);
        copy.timestampLists.addAll(from.timestampLists);
        return copy;
    }
}
