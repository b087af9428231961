package app.measurement.core;

/**
 * Holds one string measurement setting; current() gives the stored values.
 */
public final class ValueFlagFactory {
    public static final ValueFlagFactory FLAGS = new ValueFlagFactory();

    private final Values values = new Values("");

    public Values current() {
        return values;
    }

    /** The flag's stored value. */
    public static final class Values {
        private final String setting;

        public Values(String setting) {
            this.setting = setting;
        }

        public String setting() {
            return setting;
        }
    }
}
