/*
 * Supplies a boolean flag value by getting the current BooleanFlags from the shared holder's
 * supplier and returning its value. It keeps no state, so the single INSTANCE can serve as any
 * Flag's ValueSupplier.
 */
package app.measurement.internal;

import app.shared.measurement.BooleanFlagHolder;
import app.shared.measurement.BooleanFlags;

public final class ConfigBoolSupplier implements ValueSupplier {
    public static final ConfigBoolSupplier INSTANCE = new ConfigBoolSupplier();

    @Override
    public final Object get() {
        // Reading the field makes sure FlagDefaults is initialized.
        Flag flag = FlagDefaults.FIRST_FLAG;
        return ((BooleanFlags) BooleanFlagHolder.INSTANCE.supplier.get()).value();
    }
}
