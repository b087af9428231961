/*
 * Supplies the long setting from ConfigFlags through the Object-typed ValueSupplier interface. It
 * keeps no state, so one shared INSTANCE serves every caller.
 */
package app.measurement.internal;

import app.shared.measurement.ConfigFlags;

public final class ConfigLongSupplier implements ValueSupplier {
    public static final ConfigLongSupplier INSTANCE = new ConfigLongSupplier();

    @Override
    public final Object get() {
        // Reading the field makes sure FlagDefaults is initialized.
        Flag flag = FlagDefaults.FIRST_FLAG;
        return ConfigFlags.INSTANCE.get().longSetting();
    }
}
