/*
 * Supplies, through a shared singleton, the value of the flag from IntFlagFactory.INSTANCE,
 * narrowed to int and boxed as an Integer.
 */
package app.measurement.internal;

import app.measurement.config.IntFlagFactory;

public final class IntConfigSupplier implements ValueSupplier {
    public static final IntConfigSupplier INSTANCE = new IntConfigSupplier();

    @Override
    public final Object get() {
        FlagDefinition flags = FlagDefaults.DEFAULT_FLAG;
        IntFlagFactory flagProvider = IntFlagFactory.INSTANCE;
        IntFlag flag = flagProvider.get();
        return Integer.valueOf((int) flag.getInt());
    }
}
