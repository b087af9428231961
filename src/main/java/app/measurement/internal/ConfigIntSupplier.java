/*
 * Supplies the int setting from ConfigFlags, returned as an Integer through the Object-typed get.
 * If the setting is wider than int, the cast keeps only its low 32 bits.
 */
package app.measurement.internal;

import app.shared.measurement.ConfigFlags;

public final class ConfigIntSupplier implements ValueSupplier {
    public static final ConfigIntSupplier INSTANCE = new ConfigIntSupplier();

    @Override
    public final Object get() {
        // Reading the field makes sure FlagDefaults is initialized.
        Flag flag = FlagDefaults.FIRST_FLAG;
        return (int) ConfigFlags.INSTANCE.get().intSetting();
    }
}
