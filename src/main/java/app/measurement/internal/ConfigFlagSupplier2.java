/*
 * Supplies an integer flag value from the shared flag factory instance through ValueSupplier, as
 * one shared instance with no caching of its own.
 */
package app.measurement.internal;

import vendor.analytics.sdk.core.support.shared.IntFlagFactory;

public final class ConfigFlagSupplier2 implements ValueSupplier {
    public static final ConfigFlagSupplier2 INSTANCE = new ConfigFlagSupplier2();

    @Override // app.measurement.internal.ValueSupplier
    public final Object get() {
        Flag flag = FlagDefaults.BASE_FLAG;
        return IntFlagFactory.instance.get().value();
    }
}
