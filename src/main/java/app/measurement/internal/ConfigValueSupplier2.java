/*
 * Singleton ValueSupplier whose get() takes FlagHolder's supplied object, casts it to FlagValues
 * and returns its value(). Any other object type throws ClassCastException.
 */
package app.measurement.internal;

import app.sdk.core.services.shared.flags.FlagHolder;
import app.sdk.core.services.shared.flags.FlagValues;

public final class ConfigValueSupplier2 implements ValueSupplier {
    public static final ConfigValueSupplier2 INSTANCE = new ConfigValueSupplier2();

    @Override
    public final Object get() {
        Flag flag = FlagDefaults.FIRST_FLAG;
        return ((FlagValues) FlagHolder.INSTANCE.supplier.get()).value();
    }
}
