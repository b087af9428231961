package app.shared.api;

/**
 * The stored value of one measurement flag.
 */
public final class FlagValues {
    private final long value;

    public FlagValues(long value) {
        this.value = value;
    }

    public long current() {
        return value;
    }
}
