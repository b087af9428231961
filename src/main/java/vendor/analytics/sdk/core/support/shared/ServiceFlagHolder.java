package vendor.analytics.sdk.core.support.shared;

/**
 * Holds one measurement flag: get() gives its stored values, which start at the default.
 */
public final class ServiceFlagHolder {
    public static final ServiceFlagHolder instance = new ServiceFlagHolder();

    private final Values values = new Values(false);

    public Values get() {
        return values;
    }

    /** The flag's stored value. */
    public static final class Values {
        private final boolean value;

        public Values(boolean value) {
            this.value = value;
        }

        public boolean alternateValue() {
            return value;
        }
    }
}
