package app.measurement.core;

/**
 * Holds the int and long settings of one measurement flag; current() gives the stored ones.
 */
public final class IntFlagFactory {
    public static final IntFlagFactory FLAGS = new IntFlagFactory();

    private final Values values = new Values(0L, 0L);

    public Values current() {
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
