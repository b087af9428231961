/*
 * Supplies, through a shared singleton, the string value of the flag from IntFlagFactory.INSTANCE,
 * returned as an Object.
 */
package app.measurement.internal;

import app.measurement.config.IntFlagFactory;

public final class StringConfigSupplier implements ValueSupplier {
    public static final StringConfigSupplier INSTANCE = new StringConfigSupplier();

    @Override
    public final Object get() {
        FlagDefinition flags = FlagDefaults.DEFAULT_FLAG;
        IntFlagFactory flagProvider = IntFlagFactory.INSTANCE;
        IntFlag flag = flagProvider.get();
        return flag.getString();
    }
}
