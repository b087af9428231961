package app.sdk.core.services.shared.flags;

/**
 * Holds one measurement flag: flags() gives its stored values, which start at the default.
 */
public final class IntFlagFactory {
    public static final IntFlagFactory INSTANCE = new IntFlagFactory();

    private final Values values = new Values(0L);

    public Values flags() {
        return values;
    }

    /** The flag's stored value. */
    public static final class Values {
        private final long value;

        public Values(long value) {
            this.value = value;
        }

        public long readFlag() {
            return value;
        }
    }
}
