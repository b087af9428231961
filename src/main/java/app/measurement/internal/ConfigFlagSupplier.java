/*
 * Singleton ValueSupplier whose get() reads the flag through the shared IntFlagFactory instance on
 * every call.
 */
package app.measurement.internal;

import app.sdk.core.services.shared.flags.IntFlagFactory;

public final class ConfigFlagSupplier implements ValueSupplier {
    public static final ConfigFlagSupplier INSTANCE = new ConfigFlagSupplier();

    @Override
    public final Object get() {
        Flag flag = FlagDefaults.FIRST_FLAG;
        return IntFlagFactory.INSTANCE.flags().readFlag();
    }
}
