/*
 * Supplies a flag value by reading the alternate value from the shared service flag holder. It is
 * exposed through ValueSupplier as one shared instance that reads the holder on each call.
 */
package app.measurement.internal;

import vendor.analytics.sdk.core.support.shared.ServiceFlagHolder;

public final class ServiceFlagSupplier implements ValueSupplier {
    public static final ServiceFlagSupplier INSTANCE = new ServiceFlagSupplier();

    @Override // app.measurement.internal.ValueSupplier
    public final Object get() {
        Flag flag = FlagDefaults.BASE_FLAG;
        return ServiceFlagHolder.instance.get().alternateValue();
    }
}
