/*
 * Holds a Float confidence copied once from a ScoreSource's value.
 */
package encoding.protobuf;

public final class ConfidenceHolder {
    public final Float confidence;

    public ConfidenceHolder(final ScoreSource source) {
        this.confidence = source.value;
    }
}
