package app.measurement.common;

import java.util.function.Supplier;

/**
 * Holds a boolean measurement flag; supplier gives its current values, which start at the default.
 */
public final class BooleanFlagFactory {
    private static final Values VALUES = new Values(false);

    public static final Supplier<Values> supplier = () -> VALUES;

    private BooleanFlagFactory() {
    }

    /** The flag's stored value. */
    public static final class Values {
        private final boolean value;

        public Values(boolean value) {
            this.value = value;
        }

        public boolean value() {
            return value;
        }
    }
}
