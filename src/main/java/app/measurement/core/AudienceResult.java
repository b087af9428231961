/*
 * Mutable audience message built through MessageBuilder: newBuilder wraps an empty instance, the
 * static setters write its fields, and copy duplicates it when the builder must write after build.
 */
package app.measurement.core;

/**
 * One audience's evaluation: its id, whether it is new, and its current and previous results.
 */
public final class AudienceResult {
    public int audienceId;
    public boolean newAudience;
    public FilterResults currentResults;
    public FilterResults previousResults;

    /**
     * The new instance starts with id 0, false, and null for both result fields.
     */
    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new AudienceResult(), AudienceResult::copy);
    }

    public static void setAudienceId(AudienceResult message, int audienceId) {
        message.audienceId = audienceId;
    }

    public static void setNewAudience(AudienceResult message, boolean newAudience) {
        message.newAudience = newAudience;
    }

    public static void setPreviousResults(AudienceResult message, FilterResults results) {
        message.previousResults = results;
    }

    public static void setCurrentResults(AudienceResult message, FilterResults results) {
        message.currentResults = results;
    }

    /**
     * This is a shallow copy: both FilterResults references are shared with the original, so
     * changing a copied FilterResults in place changes both messages.
     */
    private static Object copy(Object message) {
        AudienceResult from = (AudienceResult) message;
        AudienceResult copy = new AudienceResult();
        copy.audienceId = from.audienceId;
        copy.newAudience = from.newAudience;
        copy.currentResults = from.currentResults;
        copy.previousResults = from.previousResults;
        return copy;
    }
}
