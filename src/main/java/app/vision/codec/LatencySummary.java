package app.vision.codec;

/**
 * The latency statistics of one stage, as a latency event carries them.
 */
public final class LatencySummary {
    public final SummaryStats stats;

    public LatencySummary(SummaryStats stats) {
        this.stats = stats;
    }
}
