package encoding.protobuf;

/**
 * Mutable holder. ConfidenceHolder reads value once, when it is constructed.
 */
public final class ScoreSource {
    public Float value;
}
