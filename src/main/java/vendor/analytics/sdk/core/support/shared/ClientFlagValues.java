package vendor.analytics.sdk.core.support.shared;

/**
 * The stored value of one measurement flag.
 */
public final class ClientFlagValues {
    private final boolean value;

    public ClientFlagValues(boolean value) {
        this.value = value;
    }

    public boolean value() {
        return value;
    }
}
