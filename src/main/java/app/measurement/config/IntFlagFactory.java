package app.measurement.config;

import app.measurement.internal.IntFlag;

/**
 * Holds the int, long and string settings of one measurement flag; get() gives the current ones.
 */
public final class IntFlagFactory {
    public static final IntFlagFactory INSTANCE = new IntFlagFactory();

    private final IntFlag flag = new IntFlag(0L, 0L, "");

    public IntFlag get() {
        return flag;
    }
}
