/*
 * Immutable holder of one flag's stored int, long and string value, each set once in the
 * constructor.
 */
package app.measurement.internal;

/**
 * The stored int, long and string values of one flag.
 */
public final class IntFlag {
    private final long intValue;
    private final long longValue;
    private final String stringValue;

    public IntFlag(long intValue, long longValue, String stringValue) {
        this.intValue = intValue;
        this.longValue = longValue;
        this.stringValue = stringValue;
    }

    /**
     * The int value is kept and returned as a long, with no narrowing to int.
     */
    public long getInt() {
        return intValue;
    }

    public long getLong() {
        return longValue;
    }

    public String getString() {
        return stringValue;
    }
}
