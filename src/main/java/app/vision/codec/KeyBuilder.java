package app.vision.codec;

/**
 * Mutable fields of a KeyConfig: a stage's options, how many samples it had and their statistics.
 */
public final class KeyBuilder {
    public ModelOptions options;
    public Integer count;
    public LatencySummary stats;
}
