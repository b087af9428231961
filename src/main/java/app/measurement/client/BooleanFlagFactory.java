package app.measurement.client;

/**
 * Holds a boolean measurement flag: get() gives its current values, which start at the default.
 */
public final class BooleanFlagFactory {
    public static final BooleanFlagFactory INSTANCE = new BooleanFlagFactory();

    private final Values values = new Values(false);

    public Values get() {
        return values;
    }

    /** The flag's stored value. */
    public static final class Values {
        private final boolean enabled;

        public Values(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean enabled() {
            return enabled;
        }
    }
}
