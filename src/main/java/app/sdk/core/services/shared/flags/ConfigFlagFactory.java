package app.sdk.core.services.shared.flags;

/**
 * Holds one measurement flag: flags() gives its stored values, which start at the default.
 */
public final class ConfigFlagFactory {
    public static final ConfigFlagFactory INSTANCE = new ConfigFlagFactory();

    private final Values values = new Values("");

    public Values flags() {
        return values;
    }

    /** The flag's stored value. */
    public static final class Values {
        private final String value;

        public Values(String value) {
            this.value = value;
        }

        public String readSetting() {
            return value;
        }
    }
}
