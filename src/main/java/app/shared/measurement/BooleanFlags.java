package app.shared.measurement;

/**
 * The stored value of one measurement flag.
 */
public final class BooleanFlags {
    private final boolean value;

    public BooleanFlags(boolean value) {
        this.value = value;
    }

    public boolean value() {
        return value;
    }
}
