package app.measurement.common;

import java.util.function.Supplier;

/**
 * Holds a numeric measurement flag; supplier gives its current values, which start at the default.
 */
public final class IntFlagFactory {
    private static final Values VALUES = new Values(0L);

    public static final Supplier<Values> supplier = () -> VALUES;

    private IntFlagFactory() {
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
