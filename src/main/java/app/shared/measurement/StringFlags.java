package app.shared.measurement;

/**
 * The stored value of one measurement flag.
 */
public final class StringFlags {
    private final String value;

    public StringFlags(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
