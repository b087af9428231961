/*
 * Mutable holder for a latency mean, minimum, maximum and quartiles.
 */
package app.vision.codec;

public final class SummaryStats {
    public Long mean;
    public Long max;
    public Long p75;
    public Long median;
    public Long p25;
    public Long min;
}
