package app.shared.measurement;

/**
 * Holds the int and long settings of one measurement flag; get() gives the stored ones.
 */
public final class ConfigFlags {
    public static final ConfigFlags INSTANCE = new ConfigFlags();

    private final Values values = new Values(0L, 0L);

    public Values get() {
        return values;
    }

    /** The flag's stored values. */
    public static final class Values {
        private final long intSetting;
        private final long longSetting;

        public Values(long intSetting, long longSetting) {
            this.intSetting = intSetting;
            this.longSetting = longSetting;
        }

        public long intSetting() {
            return intSetting;
        }

        public long longSetting() {
            return longSetting;
        }
    }
}
