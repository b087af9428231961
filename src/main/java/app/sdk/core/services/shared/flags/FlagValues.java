package app.sdk.core.services.shared.flags;

/**
 * The stored value of one measurement flag.
 */
public final class FlagValues {
    private final long value;

    public FlagValues(long value) {
        this.value = value;
    }

    public long value() {
        return value;
    }
}
