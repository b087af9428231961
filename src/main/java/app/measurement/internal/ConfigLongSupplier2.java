package app.measurement.internal;

import app.measurement.core.IntFlagFactory;

/**
 * Reads the long setting fresh on each call and caches nothing.
 */
public final class ConfigLongSupplier2 implements ValueSupplier {
    public static final ConfigLongSupplier2 INSTANCE = new ConfigLongSupplier2();

    @Override
    public final Object get() {
        // Referenced so that FlagDefaults is initialized before the value is read.
        ConfigFlag baseFlag = FlagDefaults.BASE;
        return IntFlagFactory.FLAGS.current().longSetting();
    }
}
