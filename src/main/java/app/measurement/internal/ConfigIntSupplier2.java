package app.measurement.internal;

import app.measurement.core.IntFlagFactory;

/**
 * Reads the int setting on each call and returns it boxed as an Integer.
 */
public final class ConfigIntSupplier2 implements ValueSupplier {
    public static final app.measurement.internal.ConfigIntSupplier2 INSTANCE = new app.measurement.internal.ConfigIntSupplier2();

    @Override
    public final Object get() {
        // Referenced so that FlagDefaults is initialized before the value is read.
        ConfigFlag baseFlag = FlagDefaults.BASE;
        return Integer.valueOf((int) IntFlagFactory.FLAGS.current().intSetting());
    }
}
