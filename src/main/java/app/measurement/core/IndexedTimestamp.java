/*
 * Mutable message built through MessageBuilder; newBuilder starts from index 0 and time 0, and
 * copy duplicates both fields for copy-on-write.
 */
package app.measurement.core;

/**
 * A filter index with the time (in seconds) it last matched.
 */
public final class IndexedTimestamp {
    public int index;
    public long time;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new IndexedTimestamp(), IndexedTimestamp::copy);
    }

    public static void setIndex(IndexedTimestamp message, int index) {
        message.index = index;
    }

    public static void setTime(IndexedTimestamp message, long time) {
        message.time = time;
    }

    /**
     * Both fields are primitives, so the copy is fully independent of the original.
     */
    private static Object copy(Object message) {
        IndexedTimestamp from = (IndexedTimestamp) message;
        IndexedTimestamp copy = new IndexedTimestamp();
        copy.index = from.index;
        copy.time = from.time;
        return copy;
    }
}
