package app.measurement.internal;

import app.measurement.core.ValueFlagFactory;

/**
 * Returns the current value setting on each call and keeps no copy.
 */
public final class ConfigValueSupplier implements ValueSupplier {
    public static final app.measurement.internal.ConfigValueSupplier INSTANCE = new app.measurement.internal.ConfigValueSupplier();

    @Override
    public final Object get() {
        // Referenced so that FlagDefaults is initialized before the value is read.
        ConfigFlag baseFlag = FlagDefaults.BASE;
        return ValueFlagFactory.FLAGS.current().setting();
    }
}
