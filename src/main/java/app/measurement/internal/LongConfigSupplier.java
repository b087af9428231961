/*
 * Supplies, through a shared singleton, the long value of the flag from IntFlagFactory.INSTANCE,
 * returned as an Object.
 */
package app.measurement.internal;

import app.measurement.config.IntFlagFactory;

public final class LongConfigSupplier implements ValueSupplier {
    public static final LongConfigSupplier INSTANCE = new LongConfigSupplier();

    @Override
    public final Object get() {
        FlagDefinition flags = FlagDefaults.DEFAULT_FLAG;
        IntFlagFactory flagProvider = IntFlagFactory.INSTANCE;
        IntFlag flag = flagProvider.get();
        return flag.getLong();
    }
}
