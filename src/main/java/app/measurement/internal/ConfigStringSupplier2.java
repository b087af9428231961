/*
 * Singleton ValueSupplier whose get() returns readSetting() from the shared ConfigFlagFactory's
 * flags on every call.
 */
package app.measurement.internal;

import app.sdk.core.services.shared.flags.ConfigFlagFactory;

public final class ConfigStringSupplier2 implements ValueSupplier {
    public static final ConfigStringSupplier2 INSTANCE = new ConfigStringSupplier2();

    @Override
    public final Object get() {
        Flag flag = FlagDefaults.FIRST_FLAG;
        return ConfigFlagFactory.INSTANCE.flags().readSetting();
    }
}
