package app.shared.api;

/**
 * Holds one measurement flag: get() gives its stored values, which start at the default.
 */
public final class SessionIdFlags {
    public static final SessionIdFlags INSTANCE = new SessionIdFlags();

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

        public boolean enabled() {
            return value;
        }
    }
}
