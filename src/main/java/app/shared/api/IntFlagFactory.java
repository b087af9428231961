package app.shared.api;

/**
 * Holds one measurement flag: get() gives its stored values, which start at the default.
 */
public final class IntFlagFactory {
    public static final IntFlagFactory INSTANCE = new IntFlagFactory();

    private final Values values = new Values(0L);

    public Values get() {
        return values;
    }

    /** The flag's stored value. */
    public static final class Values {
        private final long value;

        public Values(long value) {
            this.value = value;
        }

        public long value() {
            return value;
        }
    }
}
