/*
 * Supplies a string flag value by getting the current StringFlags from the shared holder's
 * supplier and returning its value. It keeps no state, so the single INSTANCE can be shared by
 * every Flag.
 */
package app.measurement.internal;

import app.shared.measurement.StringFlagHolder;
import app.shared.measurement.StringFlags;

public final class ConfigStringSupplier implements ValueSupplier {
    public static final ConfigStringSupplier INSTANCE = new ConfigStringSupplier();

    @Override
    public final Object get() {
        // Reading the field makes sure FlagDefaults is initialized.
        Flag flag = FlagDefaults.FIRST_FLAG;
        return ((StringFlags) StringFlagHolder.INSTANCE.supplier.get()).value();
    }
}
